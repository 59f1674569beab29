/*
 * Shows one picture full screen in a ZoomImageView. The path comes from the PIC_URL extra and is
 * either a local file or a remote URL loaded asynchronously through ImageLoader. A tap on the
 * image, the back key and any other close all go through finish, which applies the same exit
 * animation.
 */
package com.dranobex.chisha.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.ZoomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 查看照片界面
 */
public class ShowPicActivity extends BaseActivity {
    private ZoomImageView zoomImageView;
    private Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is added before setContentView, so the window hides the status bar
        // from its first layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
       	setContentView(R.layout.activity_show_pic);
        zoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
        zoomImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPicActivity.this.finish();
				
			}
		});
        // Without the PIC_URL extra there is nothing to show, so the activity closes at once.
        String pic_path = getIntent().getStringExtra("PIC_URL");
        if(pic_path == null) {
        	finish();
        	return;
        }
        // Any path containing http anywhere is loaded through ImageLoader. Everything else is
        // decoded as a local file.
        if(pic_path.indexOf("http") < 0)
        	bitmap = BitmapFactory.decodeFile(pic_path);
        else
        	ImageLoader.getInstance().loadImage(pic_path, new SimpleImageLoadingListener() {
        		@Override
        		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        			bitmap = loadedImage;
        			if (bitmap != null) {
        				zoomImageView.setImageBitmap(bitmap);
        			}
        		}
        	});
        // When decoding or loading fails, the view is left empty rather than given a null bitmap.
        if (bitmap != null) {
            zoomImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
        }
    }

	/**
	 * Every close, including the tap on the image and the back key, passes through here, so the
	 * half-horizontal entry and horizontal exit animations always replace the default transition.
	 */
	@Override
	public void finish() {
		super.finish();
        overridePendingTransition(R.anim.activity_half_horizonal_entry ,
                R.anim.activity_horizonal_exit);
	}
	

	@Override
	public void onBackPressed() {
		// The back key goes straight to finish so that it gets the same animation.
		finish();
	}
	
}
