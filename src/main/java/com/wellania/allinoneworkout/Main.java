/*
 * Home screen activity that shows the main layout and starts the DailyWorkout activity when
 * button1 is tapped.
 */
package com.wellania.allinoneworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Main extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button daily=findViewById(R.id.button1);
		daily.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Main.this is needed because a bare this here is the anonymous listener, not the
				// activity.
				startActivity(new Intent(Main.this, DailyWorkout.class));
			}
		});
	}
}
