/*
 * Plays the bell sound a set number of times under play/pause and stop buttons, with a third
 * button opening MoreFeaturesActivity. The first play click creates the player; later clicks pause
 * or resume it, and each click that starts audio goes through repeatMantra, whose completion
 * listener restarts the track until RepeatMantra.repeatTimes plays are counted in n. The static
 * playStat says whether playback should go on and is read by the call-state listener, which pauses
 * on ringing or off-hook and resumes on idle. Each click also hands the player to RepeatMantra.mp.
 * Destroying the view stops playback and unregisters the call listener.
 */
package com.lorrero;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class Home extends Fragment {
    private Context mContext;

    private MediaPlayer play_paush_audio;
    private ImageView stop_image, play_paush_image, more_image;
    private TextView play_paush_text, stop_text, more_text;
    /**
     * Static, so every Home instance shares it and it survives view recreation; true while
     * playback should continue, and cleared by a user pause or by the end of a run.
     */
    public static boolean playStat = false;

    private View view;
    /**
     * Set only by the one-argument constructor; newInstance and framework recreation leave it
     * null.
     */
    private SwitchFragment sw;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager mgr;
    /**
     * Completed plays of the current run. Kept here, not in the listener, so a resume that installs
     * a new listener goes on counting; a new player and the end of a run set it back to 0.
     */
    private int n = 0;

    public Home(SwitchFragment sw) {
        this.sw = sw;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so a
     * SwitchFragment passed to the other constructor is lost on recreation.
     */
    public Home() {
        // Empty Constructor for android to instantiate should be by default
    }

    public static Fragment newInstance(Context context) {

        return new Home();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_frg_tab, container, false);
        mContext = this.getActivity().getApplicationContext();
        initView();
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // Ringing and off-hook pause without touching playStat, so when the call ends the
                // idle branch resumes only audio that was playing when the call interrupted it.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    try {
                        if (play_paush_audio != null) {

                            if (play_paush_audio.isPlaying()) {
                                play_paush_audio.pause();
                            }
                        }
                    } catch (Exception e) {
                    }

                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    try {
                        // playStat is false after the user paused, so a paused track stays
                        // paused; a null player throws and is ignored.
                        if (playStat) {
                            play_paush_audio.start();
                        }
                    } catch (Exception e) {
                    }

                } else {
                    try {
                        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            // call currently in progess or call dialed

                            // Stop if playing already
                            if (play_paush_audio.isPlaying()
                                    && play_paush_audio != null) {

                                play_paush_audio.pause();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Register listener for the TelephonyManager; onDestroyView unregisters it
        mgr = (TelephonyManager) getActivity().getSystemService(
                Context.TELEPHONY_SERVICE);
        // getSystemService may return null; then no call handling is installed, and the unregister
        // in onDestroyView is skipped too.
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        }
        play_paush_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Three cases: with no player yet, one is created and started with the count
                // reset; a playing player is paused; otherwise a paused or finished player is
                // started again.
                if (play_paush_audio == null) {
                    Log.i("", "calling play()..");
                    play_paush_audio = MediaPlayer.create(mContext,
                            R.raw.bell);
                    n = 0;
                    play_paush_audio.start();
                    playStat = true;
                    play_paush_image.setBackgroundResource(R.drawable.pause);
                    play_paush_text.setText("pause");
                    // repeatTimes is read at click time and captured by the listener, so changing
                    // it affects the next start or resume, not the plays already under way.
                    repeatMantra(RepeatMantra.repeatTimes);

                } else if (play_paush_audio != null && play_paush_audio.isPlaying()) {
                    Log.i("", "calling paush()..");
                    playStat = false;
                    play_paush_audio.pause();
                    play_paush_image.setBackgroundResource(R.drawable.play);
                    play_paush_text.setText("Play");
                } else {
                    Log.i("", "calling paush() play..");
                    play_paush_audio.start();
                    playStat = true;
                    repeatMantra(RepeatMantra.repeatTimes);
                    play_paush_image.setBackgroundResource(R.drawable.pause);
                    play_paush_text.setText("Pause");

                }
                // Runs on every click, so RepeatMantra.mp follows a newly created player as well;
                // it is never null here.
                RepeatMantra.mp = play_paush_audio;
            }
        });
        // Play Stop audio
        stop_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                play_paush_image.setBackgroundResource(R.drawable.play);
                play_paush_text.setText("Play");
                // Only a playing player is stopped and dropped; a paused one stays, so the next
                // play click resumes it, while after a stop that click builds a new player and
                // restarts the count.
                if (play_paush_audio != null && play_paush_audio.isPlaying()) {
                    play_paush_audio.stop();
                    play_paush_audio = null;


                }

            }
        });
        more_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getActivity(), MoreFeaturesActivity.class);
                getActivity().startActivity(myIntent);

            }
        });

        return view;
    }

    private void initView() {
        stop_image = (ImageView) view.findViewById(R.id.stop_image);
        more_image = (ImageView) view.findViewById(R.id.more_image);

        play_paush_text = (TextView) view.findViewById(R.id.play_paush_text);
        stop_text = (TextView) view.findViewById(R.id.stop_text);
        more_text = (TextView) view.findViewById(R.id.more_text);

        play_paush_image = (ImageView) view
                .findViewById(R.id.play_paush_image);
        if (playStat) {
            play_paush_image.setBackgroundResource(R.drawable.play);
            play_paush_text.setText("Play");
        } else {
            play_paush_image.setBackgroundResource(R.drawable.pause);
            play_paush_text.setText("Pause");
        }
        // Whatever playStat holds, a newly built view ends up showing the play icon and the label
        // Play.
        play_paush_image.setBackgroundResource(R.drawable.play);
        play_paush_text.setText("Play");
    }

    void repeatMantra(int times) {
        Log.i("", "calling reeat mantra mmmmmmmmmmmmmmmmm..");

        // Replaces any earlier completion listener, so only one counter runs per player, then
        // starts playback.
        play_paush_image.setBackgroundResource(R.drawable.pause);

        play_paush_audio
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Counts completed plays in n. With times 3, the first two completions restart
                    // the track and the third resets the UI, giving three plays; times 1 or less
                    // plays once.
                    public void onCompletion(MediaPlayer mp) {
                        n++;
                        if (n < times) {
                            mp.start();
                        } else {
                            n = 0;
                            // Clearing playStat here keeps the end of a later call from replaying
                            // a track whose run has finished.
                            playStat = false;
                            play_paush_image
                                    .setBackgroundResource(R.drawable.play);
                            play_paush_text.setText("Play");
                        }

                    }
                });
        play_paush_audio.start();
    }

    /**
     * Stops a playing player and drops it, as the Stop button does, so the next play click
     * creates a new one.
     */
    public void stopMediaPlayer() {
        if (play_paush_audio != null && play_paush_audio.isPlaying()) {
            play_paush_audio.stop();
            play_paush_audio = null;

        }
    }

    @Override
    public void onPause() {
        Log.i("", "Home Fragment Onpause is running");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.i("", "Home Fragment OnStop is running");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // stopMediaPlayer runs from onDestroyView, onDestroy and onDetach; after the first of
        // these the player is null or stopped, so the later calls do nothing.
        stopMediaPlayer();
        Log.i("", "Home Fragment OnDestroy is running");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stopping here keeps audio from going on after the view holding its controls is gone.
        stopMediaPlayer();
        // Pairs with the registration in onCreateView, so each new view installs a fresh listener
        // and the old one no longer hears calls.
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        Log.i("", "Home Fragment OnDestroyView  is running");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        stopMediaPlayer();
        Log.i("", "Home Fragment OnDetach is running");
        super.onDetach();
    }

}
