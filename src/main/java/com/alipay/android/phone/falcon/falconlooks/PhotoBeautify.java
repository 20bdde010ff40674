/*
 * Runs one GPU beauty pass over an ARGB_8888 bitmap that is at most 2048 pixels on each side. It
 * creates a temporary EGL context, uploads the bitmap as a texture, draws it with a beauty shader
 * into a framebuffer backed by a texture of the same size, and reads the pixels back into a new
 * bitmap. If any step fails it returns the input bitmap unchanged. The GL objects live in fields
 * but are created and released within each call.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.Util.EGLException;
import com.alipay.android.phone.falcon.falconlooks.Util.EGLUtil;
import com.alipay.android.phone.falcon.falconlooks.gl.GLES20Util;
import com.alipay.android.phone.falcon.falconlooks.gl.GlFilter;
import com.alipay.android.phone.falcon.falconlooks.gl.GlFrameBuffer;
import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;
import com.alipay.android.phone.falcon.falconlooks.gl.GlTexture;

public class PhotoBeautify {
	private  GlFrameBuffer beautyBuffer;
	private  GlTexture   beautyTexture;
	private  GlTexture   photoTexture;
	private  GlProgram beautyProgram;
	private String className = "PhotoBeautify";
	/**
	 * Must run before drawing: it binds the target framebuffer, clears it to transparent black and
	 * sets the viewport so the draw covers the whole output.
	 */
	private static void beginFrame(int buffer, int width, int height) {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,buffer);
		GLES20.glClearColor(0f, 0f, 0f, 0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, width, height);
	}
     public Bitmap getBeautifiedPhoto(Bitmap  bitmapin){
    	 if(bitmapin != null&&bitmapin.getWidth()<=2048&&bitmapin.getHeight()<=2048&&bitmapin.getConfig()==Bitmap.Config.ARGB_8888){
     		EGLUtil eglcontext;
    		Bitmap outputbitmap =null;
     	    if(bitmapin!=null){
    	    	falconLog.i("photobeutify: 输入尺寸："+bitmapin.getWidth()+","+bitmapin.getHeight());
    	    }
     		try{
     			eglcontext= new EGLUtil();
     			falconLog.i("openglcontext success");
     		}catch(EGLException e){
     			falconLog.seed(className,falconLog.GLCONTEXT_FAIL);
     			falconLog.e("openglcontext failed");
     			// Without a context no GL call can work, so the input is returned as is and a
     			// GLCONTEXT_FAIL event is reported.
     			return bitmapin;
     		}
     		int outputwidth = bitmapin.getWidth();
     		int outputheight = bitmapin.getHeight();
    		// Shader variant 1 is used only when both sides are at most 1000. For example,
    		// 1200x800 gets variant 2 because its width is over 1000.
    		if(outputwidth<=1000&&outputheight<=1000){
    			beautyProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(1));
    		}else{
    			beautyProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(2));
    		}
    		boolean getTextureFail = false;
    		try{
    			photoTexture = new GlTexture(bitmapin);   	
    		 }catch(Exception e){
    			 falconLog.e("falconlooks "+"PhotoBeautify:" +e.toString());
    			 getTextureFail = true;
    		 }
    		// If the upload failed, drawing is skipped and outputbitmap stays null, which leads to
    		// the TEXTURE2BMP_FAIL report below.
    		if(!getTextureFail){
    			beautyTexture =  new  GlTexture (GLES20.GL_TEXTURE_2D,outputwidth,outputheight);
    			beautyBuffer  =  new  GlFrameBuffer (beautyTexture.getID());
    			beginFrame(beautyBuffer.getID(),outputwidth,outputheight);
    	    	Beauty.drawBeauty(beautyProgram,beautyBuffer.getID(),photoTexture.getID(),GlProgram.mVertexLocation,GlProgram.mTextureCoord);
    	        outputbitmap = GLES20Util.readPixelsNew(outputwidth,outputheight);
    	       // Release errors are only logged, so the bitmap already read back is still
    	       // returned.
    	       try{
    	    	   photoTexture.release();
    	    	   beautyTexture.release();
    	    	   beautyBuffer.release();
    	    	   beautyProgram.release();
    	       }catch(Exception e){
     			 falconLog.e("release e:" +e.toString());
     		 }
    		}
    		
    		// Runs whether or not drawing happened, so the context is freed on the texture-failure
    		// path too.
    		eglcontext.release();
    		
    		if(outputbitmap !=null){
    			bitmapin =  outputbitmap;
    			falconLog.i("PhotoBeautify outputbitmap:"+outputbitmap.getWidth()+","+outputbitmap.getHeight());
    		}else{
     		    falconLog.e("PhotoBeautify outputbitmap:null");
     			falconLog.seed(className, falconLog.TEXTURE2BMP_FAIL);
     		}

    	}else{
    		// A bitmap in a config other than ARGB_8888 also reaches this branch and is returned
    		// unchanged.
    		falconLog.e("bitmap == null||bitmap.getWidth()>2048||bitmap.getHeight()>2048");
    	}
    	 
    	 return bitmapin;
     }
}
