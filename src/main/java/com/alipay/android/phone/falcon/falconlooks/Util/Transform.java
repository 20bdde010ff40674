/*
 * Turns a size, angle, scale and shift into four quad corners: rotation in degrees and scaling
 * happen about the origin, then the shift, then each x is divided by width and each y by height.
 * Every call reuses and returns the same NewVertex array.
 */
package com.alipay.android.phone.falcon.falconlooks.Util;

import android.graphics.Matrix;

public class Transform {

	public float[] Vertex = new float[8];
	public int width;
    public int height;
	public float scale;
	public int shiftX;
	public int shiftY;
	public int angle;
	public int standardX;
	public int standardY;
	public Matrix matrix;
	public float[] NewVertex=new float[8];
	public Transform() {

	}
	
	
	public float[] getVertex(int width, int height, int angle,
			float scale, int standardX, int standardY,int shiftX,
			int shiftY) {
		/*
		 * seq is (-width,-height,width,-height,-width,height,width,height)
		 */
		
		this.width = width/2;
		this.height = height/2;
		this.angle = angle;
		this.scale = scale;
		this.standardX = standardX;
		this.standardY = standardY;
		this.shiftX = shiftX;
		this.shiftY = shiftY;
		this.matrix=new Matrix();

		Vertex[0] = -width;
		Vertex[1] = -height;
		Vertex[2] = width;
		Vertex[3] = -height;
		Vertex[4] = -width;
		Vertex[5] = height;
		Vertex[6] = width;
		Vertex[7] = height;

		matrix.postRotate(angle,0f,0f);
		matrix.postScale(scale,scale,0,0);
		matrix.mapPoints(NewVertex,Vertex);
		// setTranslate discards the rotate and scale, so this second pass only shifts the points
		// in place.
		matrix.setTranslate(shiftX,shiftY);
		matrix.mapPoints(NewVertex);
		// Divides by the full width and height parameters: width 100, scale 1, angle 0 and shiftX
		// 10 give x (-100+10)/100 = -0.9.
		NewVertex[0]=NewVertex[0]/width;
		NewVertex[1]=NewVertex[1]/height;
		NewVertex[2]=NewVertex[2]/width;
		NewVertex[3]=NewVertex[3]/height;
		NewVertex[4]=NewVertex[4]/width;
		NewVertex[5]=NewVertex[5]/height;
		NewVertex[6]=NewVertex[6]/width;
		NewVertex[7]=NewVertex[7]/height;
		return NewVertex;
	}
}
