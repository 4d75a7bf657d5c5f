/*
 * Plays a video full screen from the "url" intent extra and overlays a skip image in the top-right
 * corner. Tapping the image or reaching the end of the video finishes the activity, and onDestroy
 * stops playback and clears the static instance.
 */
package com.alsalin.games.worldship;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.alsalin.games.worldship.mi.R;

public class VideoActivity extends Activity implements OnCompletionListener {
    /**
     * Points at the live activity between onCreate and onDestroy; the skip listener finishes
     * through it.
     */
    public static VideoActivity instance=null;
	private VideoView view=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view = new VideoView(this);
		view.setOnCompletionListener(this);
		// The intent must carry extras with a "url" string; when getExtras returns null this line
		// throws.
		String url=getIntent().getExtras().getString("url");
            
        view.setVideoURI(Uri.parse(url));  
		getIntent().getExtras().getString("skip");
		view.start();

		RelativeLayout layout = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams param
				= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView iv=new ImageView(getBaseContext());
        iv.setImageDrawable(getResources().getDrawable(R.raw.skip_btn));
        iv.setClickable(true);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.finish();
            }
        });
        iv.setScaleX(0.6f);
        iv.setScaleY(0.6f);
        // These run before layout, while left and top are still 0, so they set translations of -10
        // px: after layout the image sits 10 px left of and above its right-aligned spot, drawn at
        // 60% size about its centre.
        iv.setX(-10);
        iv.setY(-10);
		layout.addView(view);
        layout.addView(iv,param);
		setContentView(layout);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();

	}
	
	@Override
	public void finish()
	{
        
		super.finish();
	}

    @Override
    public void onDestroy(){
        instance=null;
        view.stopPlayback();
        view.clearFocus();
        view=null;
        super.onDestroy();
    }
}
