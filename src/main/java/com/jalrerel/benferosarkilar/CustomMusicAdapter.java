/*
 * Lists songs in a ListView and plays them through one shared MediaPlayer, which is driven by
 * playback controls (play/pause, previous, next, seek bar, time labels, selected name) that belong
 * to the hosting Activity rather than to the rows. Row clicks and the buttons all set the static
 * pos and call startMusic. startMusic wraps the index into range, replaces the player, starts it
 * and calls Text, which sets the duration labels and begins a 100 ms Handler refresh loop. Every
 * row or button click raises the static adetsay, and sayacKontrol then shows an interstitial on
 * each fifth count. The hosting screen calls stopMusic when it is destroyed.
 */
package com.jalrerel.benferosarkilar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CustomMusicAdapter extends BaseAdapter {

    private Context context;
    private int layout;
    private ArrayList<Music> arrayList;
    /**
     * These controls are in the Activity layout, not in the rows, and are looked up once in the
     * constructor.
     */
    ImageButton btnPrevios, btnPlay, btnNext;
    TextView txtSeekSon, txtSeekBas, txtSelectName;
    SeekBar seekbar;
    MediaPlayer mp;
    /**
     * Stays false until the first startMusic call; after that, startMusic stops the old player
     * before releasing it.
     */
    boolean isPlay = false;
    private double startTime = 0,finalTime = 0;
    private Handler myHandler = new Handler();
    /**
     * Static index of the current song, shared by the click handlers and the completion listener;
     * startMusic puts it back into range.
     */
    static int pos;
    Reklam reklam=new Reklam();
    /**
     * Static click counter starting at 1, so the first interstitial attempt comes after four
     * clicks, when it reaches 5.
     */
    static int adetsay=1;


    public CustomMusicAdapter(Context context, int layout, ArrayList<Music> arrayList)
    {
        this.context = context;
        this.layout = layout;
        this.arrayList = arrayList;


        // The context must be an Activity whose layout holds these controls, or the cast fails.
        Activity activity = (Activity)context;
        btnPrevios = (ImageButton)activity.findViewById(R.id.btnPrevios);
        btnPlay = (ImageButton)activity.findViewById(R.id.btnPlay);
        btnNext = (ImageButton)activity.findViewById(R.id.btnNext);
        txtSeekBas = (TextView)activity.findViewById(R.id.txtSeekBas);
        txtSeekSon = (TextView)activity.findViewById(R.id.txtSeekSon);
        txtSelectName =(TextView)activity.findViewById(R.id.txtSelectName);
        seekbar = (SeekBar)activity.findViewById(R.id.seekbar);

        // Creates and starts loading the interstitial that sayacKontrol shows.
        reklam.ReklamOlustur(context);

    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    ViewGroup vg;
    @Override
    public View getView(final int position, View convertView, ViewGroup vg) {

        this.vg=vg;
        ViewHolder viewHolder;

        //eğer bir item için bu kısıma ilk kez giriyorsa yeni bir bak oluşturur varolan üzerine ekler
        if (convertView==null){
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(layout,null);

            //satır için oluşturduğumuz nesnelere elemanlari atamak
            viewHolder.txtName=(TextView)convertView.findViewById(R.id.txtSongName);
            viewHolder.linearLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout);


            convertView.setTag(viewHolder);

        }else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        final Music music = arrayList.get(position);

        viewHolder.txtName.setText(music.getName());

        // The listener is set again on every bind, so the captured position always matches the row
        // now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                startMusic(pos);


                adetsay++;
                sayacKontrol();
            }
        });

        // The shared buttons get a new listener on each getView call; each call replaces the
        // previous one, so only one is active.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mp!=null){
                    if (mp.isPlaying()){
                        mp.pause();
                        btnPlay.setImageResource(R.drawable.ic_play);
                    }
                    else {
                        mp.start();
                        btnPlay.setImageResource(R.drawable.ic_pause);
                    }
                }
                else {
                    // No player has been created yet, so playback starts from the first song.
                    pos = 0;
                    startMusic(pos);
                }
                adetsay++;
                sayacKontrol();
            }
        });
        btnPrevios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos can drop to -1 here; startMusic wraps it to the last song.
                pos--;
                startMusic(pos);

                adetsay++;
                sayacKontrol();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos++;
                startMusic(pos);

                adetsay++;
                sayacKontrol();
            }
        });
        // The seek bar max is the duration in ms, so progress is a position in ms. x keeps the
        // last value, and the player seeks once, when the touch is released.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int x=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                x=i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mp!=null){
                    mp.seekTo(x);
                }
            }
        });
        return convertView;
    }

    //her satır için oluşturduğumuz iç sınıf
    public class ViewHolder{
        TextView txtName;
        LinearLayout linearLayout;

    }

    /**
     * Needs mp to be non-null. Example: a duration of 185000 ms gives toMinutes 3 and toSeconds
     * 185 - 180 = 5, shown as "3 min, 5 sec".
     */
    public void Text() {

        finalTime = mp.getDuration();
        startTime = mp.getCurrentPosition();

        seekbar.setMax((int) finalTime);

        txtSeekSon.setText((String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),

                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -

                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))


        )));

        txtSeekBas.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes((long) startTime),

                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -

                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))


        ));


        myHandler.postDelayed(UpdateSongTime,100);
    }

    /**
     * Re-posts itself every 100 ms and reads mp on each run, so it follows whichever player
     * startMusic created last.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            startTime = mp.getCurrentPosition();
            txtSeekBas.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),

                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -

                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))


            ));
            seekbar.setProgress((int)startTime);
            // The completion listener is set on the current player each tick. On finish, isPlay is
            // set to false so that startMusic releases the finished player without calling stop,
            // then moves to the next song.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlay = false;
                    pos++;
                    startMusic(pos);
                }
            });
            myHandler.postDelayed(this, 100);


        }
    };

    /**
     * Example with 12 songs: pos 12 becomes 0 and pos -1 becomes 11. The local and the static
     * index are both updated.
     */
    private void startMusic(int pos) {
        // wrap around the list and keep the shared position in step
        if (pos>=arrayList.size()) {
            CustomMusicAdapter.pos=0;
            pos=0;
        }else if (pos<0){
            pos=arrayList.size()-1;
            CustomMusicAdapter.pos=arrayList.size()-1;
        }

        final Music song = this.arrayList.get(pos);
        // The first call only sets the flag. Later calls stop the current player before it is
        // replaced, and any old player, finished ones too, is released.
        if (!isPlay) {
            isPlay = true;
        } else {
            mp.stop();
        }
        if (mp != null) mp.release();
        // If creating or starting the player throws, the error is printed and the selected-name
        // label below is still updated.
        try {
            mp = MediaPlayer.create(context, song.getSong());
            mp.start();
            btnPlay.setImageResource(R.drawable.ic_pause);
            Text();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // All callers pass the static pos, so after the wrap this is the song just started.
        Music selectmusic = arrayList.get(CustomMusicAdapter.pos);


        txtSelectName.setText(selectmusic.getName());
        txtSelectName.setBackgroundColor(Color.YELLOW);
    }

    /** Stops the refresh loop and releases the player, for when the hosting screen is destroyed. */
    public void stopMusic() {
        // Removing the posted runnable ends the refresh loop before the player is released.
        myHandler.removeCallbacks(UpdateSongTime);
        if (mp != null) mp.release();
    }

    public void sayacKontrol(){

        // Example: adetsay values 5, 10 and 15 trigger an attempt; the ad shows only if one has
        // loaded.
        if (adetsay % 5==0){

            reklam.showGecisReklam();
        }

    }




}
