/*
 * Runs a fixed six-stage timed workout: for each stage it shows an exercise image and label,
 * counts elapsed seconds in a text view and progress bar, and plays a sound when the stage ends.
 * The stages form one chain, because each timer's onFinish sets up the next stage, builds the next
 * CountDownTimer, stores it in mCountDownTimer and starts it. In order the stages are Spiderman
 * Plank for 60 s, Hip Thrust for 60 s, Oblique Crunch for 30 s twice, Side Plank Reach Through for
 * 30 s twice, and Full Sit ups for 60 s. After the last stage's sound it opens Main. The counter i
 * and the timer field are shared by every stage, and only one stage runs at a time.
 */
package com.wellania.allinoneworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public class DailyWorkout extends Activity {
	 /**
	  * Seconds counter shared by every stage's onTick; each stage resets it to 1 before its timer
	  * starts, so the counter always counts from the start of the current stage.
	  */
	 int i=1;
	 /**
	  * Always holds the timer of the stage that is running, because each onFinish reassigns it
	  * before starting the next stage; onBackPressed and onDestroy cancel through this field.
	  */
	 CountDownTimer mCountDownTimer;
	 SoundPool soundPool ;
	 HashMap<Integer, Integer> soundPoolMap; 
	 /**
	  * Used both as the key in soundPoolMap and as the sound ID passed to every play call.
	  */
	 int soundID=1;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 setContentView(R.layout.moves);
		 final ImageView im=(ImageView)findViewById(R.id.imageView1);
		 final RelativeLayout rl1=(RelativeLayout)findViewById(R.id.RelativeLayout1);
		 final ProgressBar pb=(ProgressBar)findViewById(R.id.progressBar1);
		 final TextView progress=(TextView)findViewById(R.id.progress);
		 final TextView info=(TextView)findViewById(R.id.textView1);
		 final Button finish=(Button)findViewById(R.id.button1);
	 
		 // Allows up to 4 sounds at once on the music stream, so the stage-end sound follows the
		 // media volume rather than the ringer volume.
		 soundPool    = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		  // Set up a HashMap to keep track of our sounds
	    soundPoolMap = new HashMap<Integer, Integer>();
	    // SoundPool.load works asynchronously and returns an ID for the loaded sample, which is
	    // stored under key soundID.
	    soundPoolMap.put(soundID, soundPool.load(this, R.raw.workout,1)); 
	    
	   
	    // The finish button starts hidden; nothing in this activity shows it again.
	    finish.setVisibility(View.GONE);
	    rl1.setBackgroundColor(Color.WHITE);
		im.setBackgroundResource(R.drawable.spidermanplank);
		info.setText("Spiderman Plank : 60 sec");
		// The bar starts at 1, matching the first value of i, before the first tick.
		pb.setProgress(i);

		// Each exercise chains the next one when its timer finishes
		mCountDownTimer=new CountDownTimer(61*1000, 1*1000) {

	          public void onTick(long millisUntilFinished) {
	              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
	              // The text shows i before the increment, so it trails the bar by one: on the
	              // first tick the text reads 1 and the bar moves to 2.
	              progress.setText(String.valueOf(i));
	              i++;
	              pb.setProgress(i);

	          }

	          public void onFinish() {

	        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	     	   // Float division turns the stream level into a 0 to 1 gain that play expects; for
	     	   // example, volume 9 of max 15 gives 0.6 on both channels, whereas int division
	     	   // would give 0.
	     	   float leftVolume = streamVolume / streamMaxVolume;
	               float rightVolume = streamVolume / streamMaxVolume; 
	     	   int priority = 1;
	  	         int no_loop = 0;     
	  	       float normal_playback_rate = 1f;
	  	       // Priority 1, loop count 0 (play once) and rate 1.0 (normal speed) give a single
	  	       // cue at the current media volume.
	  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
	  	      
					  info.setText("Hip Thrust : 60 sec");
					  im.setBackgroundResource(R.drawable.hipthrust);
					  // The counter is reset before the new timer is built, so the next stage's
					  // first tick shows 1 again instead of continuing from the previous stage.
					  i=1;
					  pb.setProgress(i);

						// Assigns the activity's field, not a local variable, so a later cancel
						// reaches this stage rather than the one that has just finished.
						mCountDownTimer=new CountDownTimer(61*1000, 1*1000) {

					          public void onTick(long millisUntilFinished) {
					              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
					              progress.setText(String.valueOf(i));
					              i++;
					              pb.setProgress(i);

					          }

					          public void onFinish() {

					        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					     	   float leftVolume = streamVolume / streamMaxVolume;
					               float rightVolume = streamVolume / streamMaxVolume; 
					     	   int priority = 1;
					  	         int no_loop = 0;     
					  	       float normal_playback_rate = 1f;
					  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
					  	      					
									  info.setText("Oblique Crunch : 30 sec");
									  im.setBackgroundResource(R.drawable.obliquecrunches);
									  i=1;
									  pb.setProgress(i);

										// 31 seconds at 1-second ticks gives the 30-second stages
										// the same one-second margin as the 60-second ones.
										mCountDownTimer=new CountDownTimer(31*1000, 1*1000) {

									          public void onTick(long millisUntilFinished) {
									              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
									              progress.setText(String.valueOf(i));
									              i++;
									              pb.setProgress(i);

									          }

									          public void onFinish() {

									        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
									     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
									     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
									     	   float leftVolume = streamVolume / streamMaxVolume;
									               float rightVolume = streamVolume / streamMaxVolume; 
									     	   int priority = 1;
									  	         int no_loop = 0;     
									  	       float normal_playback_rate = 1f;
									  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
									  	     					
													  // The fourth stage repeats the third stage's label
													  // and image.
													  info.setText("Oblique Crunch : 30 sec");
													  im.setBackgroundResource(R.drawable.obliquecrunches);
													  i=1;
													  pb.setProgress(i);

														mCountDownTimer=new CountDownTimer(31*1000, 1*1000) {

													          public void onTick(long millisUntilFinished) {
													              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
													              progress.setText(String.valueOf(i));
													              i++;
													              pb.setProgress(i);

													          }

													          public void onFinish() {

													        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
													     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
													     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
													     	   float leftVolume = streamVolume / streamMaxVolume;
													               float rightVolume = streamVolume / streamMaxVolume; 
													     	   int priority = 1;
													  	         int no_loop = 0;     
													  	       float normal_playback_rate = 1f;
													  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
													  	      					
																  // The two Side Plank stages use the same image; only
																  // the second label adds "other side".
																  info.setText("Side Plank Reach Through : 30 sec");
																  im.setBackgroundResource(R.drawable.sideplankreachthrough);
																  i=1;
																  pb.setProgress(i);

																	mCountDownTimer=new CountDownTimer(31*1000, 1*1000) {

																          public void onTick(long millisUntilFinished) {
																              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
																              progress.setText(String.valueOf(i));
																              i++;
																              pb.setProgress(i);

																          }

																          public void onFinish() {

																        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
																     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
																     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
																     	   float leftVolume = streamVolume / streamMaxVolume;
																               float rightVolume = streamVolume / streamMaxVolume; 
																     	   int priority = 1;
																  	         int no_loop = 0;     
																  	       float normal_playback_rate = 1f;
																  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
																  	      					
																				  // This stage's onFinish starts the last stage, Full
																				  // Sit ups.
																				  info.setText("Side Plank Reach Through other side:30 sec");
																				  im.setBackgroundResource(R.drawable.sideplankreachthrough);
																				  i=1;
																				  pb.setProgress(i);

																					mCountDownTimer=new CountDownTimer(31*1000, 1*1000) {

																				          public void onTick(long millisUntilFinished) {
																				              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
																				              progress.setText(String.valueOf(i));
																				              i++;
																				              pb.setProgress(i);

																				          }

																				          public void onFinish() {

																				        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
																				     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
																				     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
																				     	   float leftVolume = streamVolume / streamMaxVolume;
																				               float rightVolume = streamVolume / streamMaxVolume; 
																				     	   int priority = 1;
																				  	         int no_loop = 0;     
																				  	       float normal_playback_rate = 1f;
																				  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
																				  	      					
																								  info.setText("Full Sit ups:60 sec");
																								  im.setBackgroundResource(R.drawable.fullsitups);
																								  i=1;
																								  pb.setProgress(i);

																									// Last stage: 61 seconds like the first two, and its
																									// onFinish leaves the chain instead of building
																									// another timer.
																									mCountDownTimer=new CountDownTimer(61*1000, 1*1000) {

																								          public void onTick(long millisUntilFinished) {
																								              Log.v("Log_tag", "Tick of Progress"+ i +  millisUntilFinished);        
																								              progress.setText(String.valueOf(i));
																								              i++;
																								              pb.setProgress(i);

																								          }

																								          public void onFinish() {

																								        	AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
																								     	   float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
																								     	   float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
																								     	   float leftVolume = streamVolume / streamMaxVolume;
																								               float rightVolume = streamVolume / streamMaxVolume; 
																								     	   int priority = 1;
																								  	         int no_loop = 0;     
																								  	       float normal_playback_rate = 1f;
																								  	       soundPool.play(soundID, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);

																								  	    // Runs only after the sixth stage's sound has
																								  	    // played, and opens Main.
																								  	    Intent nextActivityIntent = new Intent(DailyWorkout.this,Main.class);
																								        startActivity(nextActivityIntent);
																								          }
																								      };
																								      // Each start sits inside the previous stage's
																								      // onFinish, so the stages run one after another and
																								      // never overlap.
																								      mCountDownTimer.start();
																				          }
																				      };
																				      mCountDownTimer.start();
																          }
																     };
																     mCountDownTimer.start();
															          }
															       };
															       mCountDownTimer.start();
														          }
														       };
														       mCountDownTimer.start();
				          }
				       };
				       mCountDownTimer.start();
				       
		          }


		       };
		       // Only the first stage is started directly from onCreate; every later stage is
		       // reached through the onFinish chain.
		       mCountDownTimer.start();
	 }
	
	  /**
	   * Cancels whichever stage is running, because mCountDownTimer is reassigned at each stage,
	   * so no later onFinish plays a sound or starts another stage after the user leaves with
	   * Back.
	   */
	  public void onBackPressed() {
		  
		 super.onBackPressed();
    	mCountDownTimer.cancel();
		    }

	  @Override
	  protected void onDestroy() {
		 // A destroyed or recreated activity stops its own chain and frees its sound pool.
		 mCountDownTimer.cancel();
		 // The timer is cancelled before the pool is released, so no pending onFinish can call
		 // play on a released SoundPool.
		 soundPool.release();
		 super.onDestroy();
	  }
}
