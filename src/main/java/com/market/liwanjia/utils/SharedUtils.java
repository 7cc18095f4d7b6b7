/*
 * Builds WeChat share requests and sends them through the caller's IWXAPI: either a web link with
 * a title, a description and an optional icon thumbnail, or a full image with a small thumbnail. A
 * scene code of 0 sends to a single chat and any other value to the timeline. Two helpers render a
 * View or a ScrollView into a Bitmap that can then be shared. Both bitmap-taking share methods
 * recycle the bitmap they are given unless scaling returned that same bitmap.
 */
package com.market.liwanjia.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 
 * 微信分享工具
 * 
 */

public class SharedUtils {

	/**
	 * Sends a link with no thumbnail; requestsCode 0 picks the chat scene, and any other value the
	 * timeline.
	 */
	public static void share2Wechat(IWXAPI wxApi,int requestsCode,
			String w_url, String title, String content) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = w_url;
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The bare millisecond count labels the request; unlike the image share, it carries no
		// type prefix.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = requestsCode == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;

		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}
	
	/**
	 * 分享图片到微信好友
	 * @param wxApi 
	 * @param sceneCode 0代表微信好友 1代表朋友圈
	 * @param bitmap 待发送的图片
	 */
	public static void shareBitmap2Wechat(IWXAPI wxApi,int sceneCode,Bitmap bitmap){		
        // Built from the full-size bitmap before that bitmap may be recycled below.
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        
        // A 30 by 30 scaled copy becomes the thumbnail bytes, while the full image travels in
        // imgObj.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 30, 30, true);
        // The caller's bitmap is recycled here after imgObj and the thumbnail were made from it
        // (unless it is the thumbnail itself). The caller must not draw or reuse it after this call.
        if (thumbBmp != bitmap) {
            bitmap.recycle();
        }
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces an id of "img" followed by the current millisecond count.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = sceneCode == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
        
        // 调用api接口发送数据到微信
		wxApi.sendReq(req);		
	}
	
	public static void share2Wechat(IWXAPI wxApi ,int requestsCode,String w_url,
			String title, String content,Bitmap iconbitmap){	
		
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = w_url;
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		
		// Without an icon, thumbData stays unset and the link is sent with no thumbnail.
		Bitmap thumbBmp = null;
		if (null == iconbitmap) { 			
		} else {
			// Icon thumbnails are 80 by 80, larger than the 30 by 30 used for image shares.
			thumbBmp = Bitmap.createScaledBitmap(iconbitmap, 80, 80, true);
			// An icon of the thumbnail's size comes back as the same bitmap, which the thumbnail still needs.
			if (thumbBmp != iconbitmap) {
				iconbitmap.recycle();
			}
			msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true); // 设置缩略图
		}
		
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = requestsCode == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;

		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}
	
	
	/**
	 * A null type yields only the millisecond count; "img" at count 123456 yields "img123456".
	 */
	private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
	/**
	 * 
	 * @param activity
	 *            Activity
	 * @param v
	 *            View whitch you want to print bitmap, like ListView
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap getViewBitmap(Activity activity,View v) {
		// Returns null when v is null; otherwise the view's caching, background and alpha are
		// changed only for the capture and restored afterwards.
		Bitmap bmp = null;
		Display display = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (null != v) {
			v.clearFocus();
			v.setPressed(false);
			boolean oldState = v.willNotCacheDrawing();
			v.setWillNotCacheDrawing(false);
			int color = v.getDrawingCacheBackgroundColor();
			// An opaque white background makes transparent areas of the capture come out white.
			v.setDrawingCacheBackgroundColor(0xffffffff);
			
			float oldAlpha = v.getAlpha();
			v.setAlpha(1.0f);
			// A cache built with a non-zero background colour is dropped so the rebuild uses the
			// white one.
			if (color != 0) {
				v.destroyDrawingCache();
			}
			// UNSPECIFIED lets the view measure to its full content size; layout then fixes its
			// bounds to the screen's width and height.
			v.measure(
					View.MeasureSpec.makeMeasureSpec(width,
							View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(height,
							View.MeasureSpec.UNSPECIFIED));
			v.layout(0, 0, width, height);
			v.buildDrawingCache();
			// The bitmap is taken before destroyDrawingCache below releases the cache.
			bmp = Bitmap.createBitmap(v.getDrawingCache());
		
			v.setAlpha(oldAlpha);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(oldState);
			v.setDrawingCacheBackgroundColor(color);
		}
		
		return bmp;
	}
	
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {  
        // ScrollView accepts one direct child, so h becomes that child's full height, including
        // content below the visible area.
        int h = 0;  
        Bitmap bitmap = null;  
        // 获取scrollView实际高度  
              
        for (int i = 0; i < scrollView.getChildCount(); i++) {  
            h += scrollView.getChildAt(i).getHeight();  
        }  
        // 创建对应大小的bitmap  
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,  
                Bitmap.Config.ARGB_8888);  
        final Canvas canvas = new Canvas(bitmap);  
        // draw renders the whole content onto the canvas, starting from the top.
        scrollView.draw(canvas);  
        return bitmap;  
    } 
}
