/*
 * Shows a title and a QR code generated from a fixed text when the screen starts. initData binds
 * the views and renders the code with a size argument of 500. initComposition then sets the title,
 * so it depends on initData having run first. The click, reply and listener callbacks do nothing.
 */
package com.example.internethospital.ui.hosdoc;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.google.zxing.WriterException;
import com.zxing.edcode.EncodingHandler;

import org.misarix.android.support.frame.BaseActivity;

/**
 * 二维码界面
 */
public class HosQRcodeActivity extends BaseActivity {
    
    private TextView title;
    private ImageView QR_image;
 
 
    public void onClick(View v) {
 
    }
 
 
    public void byteBack(byte[] data, String url) {
 
    }
 
 
 
    public void initData() {
	setContentView(R.layout.hos_qr_code);
	title = (TextView)findViewById(R.id.title);
	QR_image = (ImageView)findViewById(R.id.QR_image);
	// If encoding throws WriterException, the stack trace is printed and the image view stays
	// empty.
	try {
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode("示例医疗中心安卓版客户端", 500);
            QR_image.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
 
 
 
    public void initComposition() {
	title.setText("示例医疗中心");
    }
 
 
    public void method(String json, int action) {
 
    }
 
 
    public void setListener() {
 
    }
 
}
