/*
 * Renders camera frames and still photos through an OpenGL ES 2.0 chain: optional skin smoothing,
 * then an optional color-lookup filter, then optional stickers, drawn at the end into the output
 * set by setRenderOutput. realize creates the crop-sized textures, framebuffers and programs,
 * setInputSize rebuilds them when the crop size changes, and unrealize frees them; these, like the
 * draw methods, must run on the thread that owns the GL context. In chartlet, each stage reads the
 * previous stage's result through firstTempTexture, secondTempTexture and thirdTempTexture, and
 * falls back to that input when it cannot draw. shaderkind picks the smoothing path and bizType
 * decides which resources exist, so both must be settled before realize. setYUVFrame feeds raw
 * frames to the face tracker used for face-anchored stickers, and setPhoto runs the chain once on
 * a bitmap and returns the result through the callback.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Log;

import com.alipay.android.phone.falcon.falconlooks.Tietu.Tietu;
import com.alipay.android.phone.falcon.falconlooks.Util.BeautySkinTool;
import com.alipay.android.phone.falcon.falconlooks.Util.ConfigParam;
import com.alipay.android.phone.falcon.falconlooks.Util.Configkey;
import com.alipay.android.phone.falcon.falconlooks.Util.FalconErrorCodes;
import com.alipay.android.phone.falcon.falconlooks.Util.SucaiManager;
import com.alipay.android.phone.falcon.falconlooks.Util.fileUtil;
import com.alipay.android.phone.falcon.falconlooks.filters.CommonFilter;
import com.alipay.android.phone.falcon.falconlooks.filters.CoolFilter;
import com.alipay.android.phone.falcon.falconlooks.filters.FilterColorManager;
import com.alipay.android.phone.falcon.falconlooks.filters.GrayFilter;
import com.alipay.android.phone.falcon.falconlooks.filters.LomoFilter;
import com.alipay.android.phone.falcon.falconlooks.filters.WaldenFilter;
import com.alipay.android.phone.falcon.falconlooks.gl.BeautySkinning;
import com.alipay.android.phone.falcon.falconlooks.gl.GLES20Util;
import com.alipay.android.phone.falcon.falconlooks.gl.GlFilter;
import com.alipay.android.phone.falcon.falconlooks.gl.GlFrameBuffer;
import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;
import com.alipay.android.phone.falcon.falconlooks.gl.GlTexture;
import com.alipay.android.phone.falcon.falconlooks.gl.GlUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * Opengl API的调用必须在单线程run()中执行。
 * <p/>
 **/
public class BeautyRenderer  implements Renderer
{
	/**
	 * Tag passed to falconLog.seed and used as a prefix in log lines from this class.
	 */
	public static String className = "BeautyRenderer";
	private fileUtil mfileUtil;
	
	/**
	 * Business types stored in bizType. Only TYPE_VIDEO changes behaviour here: it makes realize,
	 * setInputSize and unrealize handle the filter and sticker targets, and it makes setYUVFrame
	 * create the face tracker.
	 */
	public static int TYPE_VIDEO = 1001;
	public static int TYPE_LIVE = 1002;
	public static int TYPE_LIVE_REPLAY = 1003;
	
	/**
	 * Values for shaderkind. QUPAI smooths with two Gaussian passes and a program that also
	 * samples a bitmap texture; FALCON uses a single program from GL2JNILib.getBeautyFragShader
	 * that draws into _falconTexture.
	 */
	public static int QUPAI = 1;
	public static int FALCON = 0;
	
	/**
	 * Set by setPhoto to the longer and the shorter side of the photo, whatever its orientation.
	 */
	public int photoW;
	public int photoH;
	
	/**
	 * Target of the FALCON beauty pass, written by draw, meiyan and setPhoto and then read as the
	 * first stage result or copied to the output.
	 */
	private GlTexture _falconTexture;
	private GlFrameBuffer _falconFrameBuffer;
	/**
	 * QUPAI third-pass program, and the texture made from the beauty_3 drawable that this pass
	 * samples along with the camera and blurred images.
	 */
	private GlProgram _SmoothProgram;
	private GlTexture _SmoothTexture;
	
	/**美颜效果**/
	private GlProgram _falconProgram ;
	/**
	 * Low-cost FALCON program for beautyleval 0, built on first use from fragment shader 0;
	 * _falconProgram above is built on first use from shader 1 or 2.
	 */
	private GlProgram _falconProgram_low_0 ;
	/**
	 * QUPAI blur program plus two ping-pong targets: the first pass reads _CameraTexture into
	 * _GaussTexture1, and the second reads _GaussTexture1 into _GaussTexture2.
	 */
	private GlProgram _GaussProgram;
	private GlTexture _GaussTexture1 ;
	private GlFrameBuffer _GaussFrameBuffer1 ;
	private GlTexture _GaussTexture2 ;
	private GlFrameBuffer _GaussFrameBuffer2 ;
	/**
	 * Holds the QUPAI smoothing result drawn by drawQuPai, which chartlet then uses as the first
	 * stage result.
	 */
	private GlTexture quPaiBeautyTexture;
	private GlFrameBuffer quPaiFrameBuffer;
	/* 输出帧信息 */
	Renderer.RenderOutput _RenderOutput;
	/**
	 * Crop-sized copy of the input texture. Every processing path reads this copy and never reads
	 * the input texture directly.
	 */
	private GlTexture _CameraTexture;
	private GlFrameBuffer _CameraFrameBuffer;
	private GlProgram _CameraProgram = null;
	private GlProgram _finalProgram ;
	private AssetManager _AssetManager;
	/**
	 * Read only when realize builds the Gaussian program, where BeautySkinTool.getBeautyRadius
	 * turns it into a radius, so a value set through updateProgress applies from the next realize.
	 */
	private int _Progress = 50;

	/** 相机图像输入信息 **/
	private Rect _Crop = new Rect(0, 0, 640, 360);
	/**
	 * Full input frame size, passed to GlProgram.getVertexArray for each camera draw; _Crop keeps
	 * its 640x360 default until setInputSize supplies a different size.
	 */
	private int _PreviewWidth = 640;
	private int _PreviewHeight = 360;
	/**
	 * realize builds _CameraProgram's fragment shader for this target, so setInputTextureTarget
	 * has to be called before realize to take effect.
	 */
	private int _InputTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
	/** 相机图像经过OES变换的矩阵 **/
	private float[] _TextureTransform;
	/**
	 * Texture ID from setInputTexture, sampled by every camera draw.
	 */
	private int _InputTexture;
	
	/**
	 * Defaults to live mode, where realize skips the filter and sticker resources.
	 */
	public int bizType = TYPE_LIVE;
	/** 美颜是否开启. **/
	private boolean _BeautyOn = false;
	/**
	 * One-time frame timing run. After setBeautyOn(true), chartlet adds the time of frames 1 to
	 * 30; on the 31st call it clears the flag and divides the sum by 30. Because countFrameNum is
	 * never reset, the run happens at most once per instance.
	 */
	boolean calcFrameing;
	long totalCostTime = 0;
	int countFrameNum = 0;
	/**
	 * Working copies of face corner points for the photo sticker path: up to three faces, with
	 * four x/y pairs each.
	 */
	float[][] modifyFacePoint = new float[3][8];
	
	long calcBegin;
	/**
	 * Size of the most recent YUV frame given to setYUVFrame in TYPE_VIDEO mode.
	 */
	public int yuvW;
	public int yuvH;

	/**
	 * GL copy of the bitmap given to setPhoto, released after the result is read back.
	 */
	public GlTexture bitmapTexture = null;
	/**
	 * Set to true by setPhoto and never cleared in this class. While it is true, chartlet skips
	 * the whole live pipeline, setYUVFrame stops feeding the tracker, and drawWatermarking waits
	 * with photowaitFace.
	 */
	public boolean processPhoto = false;
	/**
	 * Tracks whether a face is currently reported as found, so FINDFACE is sent only when
	 * detection comes back after a loss.
	 */
	private boolean findFace = false;
	/**
	 * True once the FaceWaterMark built in setYUVFrame reports initRes 1. chartlet and setPhoto
	 * draw stickers only while this is true, plain stickers included.
	 */
	private boolean faceAlgoValid = false;
	/**
	 * True after setMaterialPath loads a non-empty path whose config file could be read.
	 */
	private boolean hasMaterial = false;
	/**
	 * Consecutive frames without a face. When it reaches FACENFDTHRES, NFNDFACE is reported and
	 * the count restarts from zero.
	 */
	private int faceNFDNum = 0;
	private int FACENFDTHRES = 10;//人脸丢失10帧回调
	/**
	 * Multipliers for face point coordinates in the photo sticker path; setPhoto sets both to 1.
	 */
	private float ratioW;
	private float ratioH;
	/**
	 * Rotation code from the last setYUVFrame before a capture; drawWatermarking switches on it
	 * (1001 to 1008) when mapping face points for a photo.
	 */
	private int curRotation;
	/**
	 * Face point indices parsed from the material's facePoint string and passed to the tracker.
	 * There is room for 36 values.
	 */
	int fPoint[] = new int[36];
	
	/**
	 * Stage results for the current frame. They point at textures owned by other fields (camera,
	 * beauty, filter or sticker targets) and do not own their own storage.
	 */
	private GlTexture firstTempTexture,secondTempTexture,thirdTempTexture;
	GlTexture texture_temp = null;
	/**
	 * Frozen frame captured for a photo. While hasClickBtn is set, chartlet draws this texture in
	 * place of the live input, so later stages keep working on the captured image.
	 */
	private GlFrameBuffer saveTextureFrameBuffer = null;
	private GlTexture saveTexture = null;
	/**
	 * Both are set by clickTakePicBtn. newClickBtn lasts one frame: the next chartlet drops any
	 * earlier saved frame, clears the flag, and captures a fresh one.
	 */
	private boolean hasClickBtn = false;
	private boolean newClickBtn = false;
	
	//------------------------------------------
	//滤镜
	private GlTexture basefilterTexture;
	/**
	 * Program for the active filter, rebuilt when the filter changes, drawing into
	 * basefilterTexture through basefilterBuffer.
	 */
	private GlProgram basefilterProgram;
	private GlFrameBuffer basefilterBuffer;
	/**
	 * Zero or negative means no filter; 1 to 8 choose a case in drawFilter_falcon.
	 */
	private int filterType;
	/**
	 * Set by setFilter. drawFilter_falcon reads it to clear the lookup handles, and the prepare
	 * methods clear it after rebuilding the program.
	 */
	private boolean hasChangeFilter = false;
	/**
	 * Reflects the type of the last entry parsed by parseConfigFile: false for "V" entries, true
	 * for any other type.
	 */
	private boolean _needFaceWaterMark = false;
	private FaceWaterMark _faceWaterMark = null;
	/**
	 * Three sticker layers, one per face, blended over the frame by the final sticker program.
	 * Three is the most faces the sticker paths can draw.
	 */
	GlTexture[] rotTextures = new GlTexture[3];
	GlFrameBuffer[] rotBuffers = new GlFrameBuffer[3];
	/**
	 * Sticker programs, built on first use in drawWatermarking: one draws a sticker into a layer,
	 * the other blends the layers over the frame.
	 */
	private GlProgram tietuProgram;
	GlProgram tietuProgramfinal;
	private GlFrameBuffer tietuFrameBuffer;
	private GlTexture tietuTexture;
	/**
	 * Ensures the stepInWaterMark event is logged only the first time a material path is set.
	 */
	private boolean hasSeedWaterMark = false;
	
	//---------------------------------------
	
	public int shaderkind = FALCON;
	
	
	/**
	 * Bundle resources that bitmap2Texture0 loads all drawables from. Only the two-argument
	 * constructor sets this; otherwise every drawable load fails and returns null.
	 */
	Resources resource ;
	
	Drawable drawable_2;
    /**
     * Last texture made by bitmap2Texture0, reused as scratch by the filter setup methods.
     */
    GlTexture tempTexture = null;
	/**
	 * Lookup texture IDs for the current filter, where -1 means not loaded. A filter with a
	 * required slot at -1 passes its input through without drawing.
	 */
	public int[] inputTextureHandles = {-1,-1,-1,-1,-1};

	
    /**
     * Parameters passed to the low-cost beauty shader when beautyleval is 0.
     */
    private float[] algoArrayValue=new float[4];
    
    /**
     * Holds the sticker frames for the current material; curDrawTexture[0] is the frame drawn this
     * time.
     */
    private SucaiManager sucaiManager;
    /**
     * Material directory prefix; parseConfigFile appends FalconPara.txt to it directly.
     */
    private String lastSucaiPath = "";
    
    /**
     * Raw JSON entries from the config file, and the ConfigParam list built from them;
     * configParamArray is null when the file could not be read.
     */
    private ArrayList sucaijsonArray;
	private ArrayList configParamArray;


	/**
	 * 0 selects the low-cost shader and any other value the full one; chartlet's timing run can
	 * lower it to 0.
	 */
	private int beautyleval = 1;//设置美颜级别（高低两种options）。
	

	/**
	 * Sets the default shader parameters but leaves resource, falconCallback and mfileUtil null,
	 * so drawable loads fail and the callback paths need the two-argument constructor.
	 */
	public BeautyRenderer()
	{
		sucaiManager = new SucaiManager();
		sucaijsonArray = new ArrayList();
		configParamArray = new ArrayList();
		algoArrayValue[0] = 0.6f;//嫩肤
		algoArrayValue[1] = 0.8f;//补光
		algoArrayValue[2] = 0.25f;/// 曝光
		algoArrayValue[3] = 0.15f;
		falconLog.i("BeautyRenderer() founded1");
	}

	/**
	 * Same defaults as the no-argument constructor, plus the bundle resources and the callback
	 * that results and error codes are reported through.
	 */
	public BeautyRenderer(AssetManager pAssetManager,FalconCallback callback)
	{
		sucaiManager = new SucaiManager();
		sucaijsonArray = new ArrayList();
		configParamArray = new ArrayList();
		algoArrayValue[0] = 0.6f;//嫩肤
		algoArrayValue[1] = 0.8f;//补光
		algoArrayValue[2] = 0.25f;/// 曝光
		algoArrayValue[3] = 0.15f;
		falconLog.i("BeautyRenderer() founded2");
		// Looks up the resources of the named bundle through the application's bundle context.
		resource = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("android-phone-mobilecommon-falconlooks");
		if(resource!=null)
		{
			falconLog.i("resouce!=null");
		}
		try{
		this.falconCallback = callback;
		}
		catch(Exception e)
		{
			falconLog.e("falconCallback init fail"+e.toString());
		}
		if(falconCallback == null)
		{
			falconLog.i("falconCallback null");
		}
		
		this.mfileUtil = new fileUtil();
	}

	/**
	 * Applies from the next meiyan or draw call; chartlet's timing run can still force it to 0
	 * afterwards.
	 */
	public void setBeautyLeval(int leval)
	{
		falconLog.i("setBeautyLeval:"+leval);
		beautyleval = leval;
	}
	/*
	* 在glcontext中调用的方法
	* --create gl resource--
	*/
	public void realize(int inputkind)
	{
		// Begins with the requested shaderkind, then forces QUPAI for one device model in live
		// mode, on Android 4.0 to 4.2, or when reading the release string throws. After that it
		// allocates targets sized to the current _Crop.
		falconLog.i("BeautyRenderer realize begin:"+inputkind);
		shaderkind = inputkind;

		// Matches a specific device model string, and only when bizType is TYPE_LIVE.
		if(Build.MODEL.contains("MX4"))
		{
			if(bizType==TYPE_LIVE)//直播业务开启
			{
				shaderkind = QUPAI;
			}
		}
		
		// Release strings starting with 4.0, 4.1 or 4.2 all fall back to QUPAI; setBeautyOn also
		// turns beauty off on these versions.
		try{
			String sysVerision = android.os.Build.VERSION.RELEASE;
			falconLog.i(sysVerision);
			if(sysVerision.startsWith("4.2")||(sysVerision.startsWith("4.1"))||(sysVerision.startsWith("4.0")))
			{
				falconLog.i("低版本"+sysVerision);
				shaderkind = QUPAI;
			}
	       }catch (Exception e)
	       {
	    	   shaderkind = QUPAI;
	    	   falconLog.e(e.getMessage());
	       }

		// The camera copy target and its program are made for both shader kinds, because every
		// path starts from this copy.
		this._CameraTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
		this._CameraFrameBuffer = new GlFrameBuffer(this._CameraTexture.getID());
		
		this._CameraProgram = new GlProgram(GlFilter.getStandardVertShader(), GlFilter.getStandardFragShader(this._InputTextureTarget));
		
		if(shaderkind == QUPAI)
		{
			// Null if the drawable cannot be loaded, since bitmap2Texture0 returns null on
			// failure.
			this._SmoothTexture = this.bitmap2Texture0(R.drawable.beauty_3);//后期要关闭该资源
			
			// The blur radius is fixed here from _Progress, which defaults to 50; the Gaussian
			// program is not rebuilt later.
			int rad = BeautySkinTool.getBeautyRadius(this._Progress);  
			this._GaussProgram = findGaussProgram(rad);
			
			// Both blur targets are full crop size, so the two passes draw at the same resolution.
			this._GaussTexture1 = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this._GaussFrameBuffer1 = new GlFrameBuffer(this._GaussTexture1.getID());
			
			this._GaussTexture2 = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this._GaussFrameBuffer2 = new GlFrameBuffer(this._GaussTexture2.getID());
			
			this._SmoothProgram = new GlProgram(GlFilter.getBeautySkinningVertShader(), GlFilter.getBeautySkinningFragShader());
			
			// Output of drawQuPai, used by chartlet as the first stage result in QUPAI mode.
			this.quPaiBeautyTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());//需要 new gltexture
			this.quPaiFrameBuffer = new GlFrameBuffer(this.quPaiBeautyTexture.getID());
		}
		else 
		{
			// FALCON needs only its output target here; its programs are built on first use
			// because they depend on beautyleval and on the crop size at that time.
			this._falconTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this._falconFrameBuffer = new GlFrameBuffer(this._falconTexture.getID());
		}
		
		// Plain copy program used by every path to draw a finished texture into the output.
		this._finalProgram = new GlProgram(GlFilter.falconVertexShader(), GlFilter.getfinalShader1());

		// The filter target, three sticker layers and the blend target exist only in TYPE_VIDEO
		// mode, so setType must run before realize for chartlet's filter and sticker stages to
		// work.
		if(bizType==TYPE_VIDEO)
		{
			falconLog.i("realize: bizType == TYPE_VIDEO");
			//滤镜
			this.basefilterTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this.basefilterBuffer = new GlFrameBuffer(this.basefilterTexture.getID());
			//贴图
			for(int i =0;i<3;i++)
			{
				this.rotTextures[i] = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				this.rotBuffers[i] = new GlFrameBuffer(this.rotTextures[i].getID());
			}
			tietuTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this.tietuFrameBuffer = new GlFrameBuffer(tietuTexture.getID());
		}
		
		falconLog.i("BeautyRenderer realize end:"+inputkind);
	}

	@Override
	public void realize()
	{
		// Same allocation as realize(int), but it always starts from FALCON and skips the device
		// model check.
		shaderkind = FALCON;
		try{
			String sysVerision = android.os.Build.VERSION.RELEASE;
			falconLog.i(sysVerision);
			if(sysVerision.startsWith("4.2")||(sysVerision.startsWith("4.1"))||(sysVerision.startsWith("4.0")))
			{
				falconLog.i("低版本"+sysVerision);
				shaderkind = QUPAI;
			}
	       }catch (Exception e)
	       {
	    	   shaderkind = QUPAI;
	    	   falconLog.e(e.getMessage());
	       }

		this._CameraTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
		this._CameraFrameBuffer = new GlFrameBuffer(this._CameraTexture.getID());
		
		this._CameraProgram = new GlProgram(GlFilter.getStandardVertShader(), GlFilter.getStandardFragShader(this._InputTextureTarget));
		
		
		
		if(shaderkind == QUPAI)
		{
			this._SmoothTexture = this.bitmap2Texture0(R.drawable.beauty_3);//后期要关闭该资源
			
			int rad = BeautySkinTool.getBeautyRadius(this._Progress);  
			this._GaussProgram = findGaussProgram(rad);
			
			this._GaussTexture1 = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this._GaussFrameBuffer1 = new GlFrameBuffer(this._GaussTexture1.getID());
			
			this._GaussTexture2 = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this._GaussFrameBuffer2 = new GlFrameBuffer(this._GaussTexture2.getID());
			
			this._SmoothProgram = new GlProgram(GlFilter.getBeautySkinningVertShader(), GlFilter.getBeautySkinningFragShader());
			
			this.quPaiBeautyTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());//需要 new gltexture
			this.quPaiFrameBuffer = new GlFrameBuffer(this.quPaiBeautyTexture.getID());
		}
		else 
		{
			this._falconTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this._falconFrameBuffer = new GlFrameBuffer(this._falconTexture.getID());
		}
		
		this._finalProgram = new GlProgram(GlFilter.falconVertexShader(), GlFilter.getfinalShader1());

		if(bizType==TYPE_VIDEO)
		{
			falconLog.i("realize: bizType == TYPE_VIDEO");
			//滤镜
			this.basefilterTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this.basefilterBuffer = new GlFrameBuffer(this.basefilterTexture.getID());
			//贴图
			for(int i =0;i<3;i++)
			{
				this.rotTextures[i] = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				this.rotBuffers[i] = new GlFrameBuffer(this.rotTextures[i].getID());
			}
			tietuTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			this.tietuFrameBuffer = new GlFrameBuffer(tietuTexture.getID());
		}
	}

	/**
	 * <p>
	 * 释放OpenGL资源.
	 * <p/>
	 */
	@Override
	public void unrealize()
	{
		// Everything is freed inside one try: an exception during any release skips the remaining
		// releases and is only logged. What gets freed depends on the current shaderkind and
		// bizType.
		falconLog.i("unrealize");
		try
		{
			// QUPAI resources, nulling the programs so a later realize rebuilds them.
			if(shaderkind == QUPAI)
			{
				if(this._GaussTexture1!=null)
				this._GaussTexture1.release();
				
				falconLog.i("unrealize QUPAI1");
				
				if(this._GaussFrameBuffer1!=null)
				this._GaussFrameBuffer1.release();
				if(this._GaussTexture2!=null)
				this._GaussTexture2.release();
				if(this._SmoothTexture!=null)
				this._SmoothTexture.release();
				if(this._GaussFrameBuffer2!=null)
				this._GaussFrameBuffer2.release();
				if(this._SmoothProgram!=null)
				{this._SmoothProgram.release();this._SmoothProgram = null;}
				if(this._GaussProgram!=null)
				{this._GaussProgram.release();this._GaussProgram = null;}
				this._SmoothTexture = null;
				
				if(this.quPaiBeautyTexture!=null)
				this.quPaiBeautyTexture.release();
				if(this.quPaiFrameBuffer!=null)
				this.quPaiFrameBuffer.release();
				
				falconLog.i("unrealize QUPAI11");
			}
			else
			{
				if(this._falconProgram_low_0!=null)
				{
					this._falconProgram_low_0.release();falconLog.i("unrealize             this._falconProgram_low_0.release();\n ");
				}
			}
			
			// Freed outside the shaderkind branch because setPhoto creates _falconTexture,
			// _falconFrameBuffer and _falconProgram in QUPAI mode as well.
			if(this._falconTexture!=null){
				this._falconTexture.release();
				falconLog.i("unrealize this._falconTexture.release();");
			}
			
			if(this._falconFrameBuffer!=null){
				this._falconFrameBuffer.release();
				falconLog.i("unrealize this._falconFrameBuffer.release();");
			}
			if(this._falconProgram !=null)
			{this._falconProgram.release();	falconLog.i("unrealize  this._falconProgram.release();");}
			
			if(this._finalProgram!=null)
			this._finalProgram.release();
			
			if(this._CameraTexture!=null)
			this._CameraTexture.release();
			falconLog.i("unrealize this._CameraTexture.release();");
			
			if(this._CameraProgram!=null)
			this._CameraProgram.release();
			falconLog.i("unrealize  this._CameraProgram.release();");
			
			if(this._CameraFrameBuffer!=null)
			this._CameraFrameBuffer.release();
			falconLog.i("unrealize  this._CameraFrameBuffer.release();");
			
			// Frees the TYPE_VIDEO resources, clears the face sticker flag, and drops the face
			// tracker so setYUVFrame creates a new one next time.
			if(bizType==TYPE_VIDEO)
			{
				falconLog.i("unrealize Type_Video release() begin");
				//滤镜
				if(basefilterTexture!=null)
				this.basefilterTexture.release();
				
				if(this.basefilterBuffer!=null)
				this.basefilterBuffer.release();
				if(basefilterProgram!=null)
				this.basefilterProgram.release();
				
				//贴图
				for(int i =0;i<3;i++)
				{	
					if(this.rotTextures[i]!=null)
					this.rotTextures[i].release();
					if(this.rotBuffers[i]!=null)
					this.rotBuffers[i].release();
				}
				if(this.tietuTexture!=null)
				this.tietuTexture.release();
				if(this.tietuFrameBuffer!=null)
				this.tietuFrameBuffer.release();
				if(this.tietuProgram!=null)
				this.tietuProgram.release();
				if(tietuProgramfinal!=null)
				this.tietuProgramfinal.release();
				this._needFaceWaterMark = false;
				if(sucaiManager!=null)
				sucaiManager.releaseWholeArray();
				
				falconLog.i("unrealize Type_Video release() end");
				//保存图片部分
				if(saveTexture!=null)
				{
					saveTexture.release();
					falconLog.i("unrealize saveTexture.release()");
				}
				if(saveTextureFrameBuffer!=null)
				{
					saveTextureFrameBuffer.release();
					falconLog.i("unrealize saveTextureFrameBuffer.release()");
				}
				if(firstTempTexture!=null)
				{
					this.firstTempTexture.release();
					falconLog.i("unrealize firstTempTexture.release()");
				}
				if(this.secondTempTexture!=null)
				{
					this.secondTempTexture.release();
					falconLog.i("unrealize secondTempTexture.release()");
				}
				if(this.thirdTempTexture!=null)
				{
					this.thirdTempTexture.release();
					falconLog.i("unrealize thirdTempTexture.release()");
				}
				this._faceWaterMark = null;	
			}
			// Lookup texture left by the gray filter.
			if(texture_temp!=null)
			{
				this.texture_temp.release();
				falconLog.i("unrealize texture_temp.release()");
			}
			if(texture_temp!=null)
			{
				this.texture_temp.release();
				falconLog.i("unrealize texture_temp.release()");
			}
		}
		catch(Exception e)
		{
			falconLog.e("unrealize:"+e.toString());
		}
	}

	/**
	 * <p>
	 * Render线程调用，通知需要处理的图像纹理.
	 * <p/>
	 *
	 * @param pInputTransform 图像矩阵
	 */
	@Override
	public void setInputTransform(float[] pInputTransform)
	{
		
		// The matrix is stored by reference and used by every later camera draw until it is
		// replaced.
		this._TextureTransform = pInputTransform;
	}

	@Override
	public void setInputSize(int pWidth, int pHeight, Rect pCropSize)
	{
		// The preview size is always stored. The targets are rebuilt only when the crop width or
		// height differs, e.g. going from 640x360 to 1280x720. A crop of the same size at a
		// different origin is not stored at all.
		this._PreviewWidth = pWidth;
		this._PreviewHeight = pHeight;

		// Creates GL objects, so like realize this must run on the GL thread; setPhoto relies on
		// it to resize the targets to the photo.
		if (this._Crop == null || this._Crop.width() != pCropSize.width() || this._Crop.height() != pCropSize.height())
		{
			falconLog.i("setInputSize:"+pWidth+","+pHeight+"cropsize:"+pCropSize.width()+","+pCropSize.height());
			this._Crop = pCropSize;

			
			if(this._CameraTexture!=null)
			this._CameraTexture.release();
			this._CameraTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
			
			if(this._CameraFrameBuffer!=null)
			this._CameraFrameBuffer.release();
			this._CameraFrameBuffer = new GlFrameBuffer(this._CameraTexture.getID());

			// Rebuilds the same shaderkind-specific targets that realize made, each released
			// before it is replaced.
			if(shaderkind == QUPAI)
			{
				// 构造高斯第一次纹理和帧缓冲
				if(this._GaussTexture1!=null)
				this._GaussTexture1.release();
				this._GaussTexture1 = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				if(this._GaussFrameBuffer1!=null)
				this._GaussFrameBuffer1.release();
				this._GaussFrameBuffer1 = new GlFrameBuffer(this._GaussTexture1.getID());

				// 高斯第二次纹理和帧缓冲
				if(this._GaussTexture2!=null)
				this._GaussTexture2.release();
				this._GaussTexture2 = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				if(this._GaussFrameBuffer2!=null)
				this._GaussFrameBuffer2.release();
				this._GaussFrameBuffer2 = new GlFrameBuffer(this._GaussTexture2.getID());
				
				if(this.quPaiBeautyTexture!=null)
					this.quPaiBeautyTexture.release();
				this.quPaiBeautyTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				if(this.quPaiFrameBuffer!=null)
					this.quPaiFrameBuffer.release();
				this.quPaiFrameBuffer = new GlFrameBuffer(this.quPaiBeautyTexture.getID());
			}
			else
			{
				if(this._falconTexture != null)
					this._falconTexture.release();
				this._falconTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				if(this._falconFrameBuffer != null)
					this._falconFrameBuffer.release();
				this._falconFrameBuffer = new GlFrameBuffer(this._falconTexture.getID());
			}
			
			// The TYPE_VIDEO filter, layer and blend targets also follow the crop size, since the
			// sticker draws take their size from _Crop.
			if(bizType == TYPE_VIDEO)
			{
				//滤镜
				if(this.basefilterTexture != null)
					this.basefilterTexture.release();
				this.basefilterTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				if(this.basefilterBuffer != null)
					this.basefilterBuffer.release();
				this.basefilterBuffer = new GlFrameBuffer(this.basefilterTexture.getID());
				//贴图
				for(int i =0;i<3;i++)
				{
					if(this.rotTextures[i] != null)
						this.rotTextures[i].release();
					this.rotTextures[i] = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
					if(this.rotBuffers[i] != null)
						this.rotBuffers[i].release();
					this.rotBuffers[i] = new GlFrameBuffer(this.rotTextures[i].getID());
				}
				if(tietuTexture!=null)
					tietuTexture.release();
				tietuTexture = new GlTexture(GLES20.GL_TEXTURE_2D, this._Crop.width(), this._Crop.height());
				if(tietuFrameBuffer != null)
					this.tietuFrameBuffer.release();
				this.tietuFrameBuffer = new GlFrameBuffer(this.tietuTexture.getID());
			}
			falconLog.i("setInputSize end:"+pWidth+","+pHeight+"cropsize:"+pCropSize.width()+","+pCropSize.height());
		}
	}

	/**
	 * <p>
	 * Render线程调用通知输入相机纹理ID.
	 * <p/>
	 *
	 * @param pTextureID 纹理ID
	 */
	@Override
	public void setInputTexture(int pTextureID)
	{
		this._InputTexture = pTextureID;
	}
	public void setInputTextureTarget(int pTextureTarget)
	{
		
		// Must be called before realize, because _CameraProgram's fragment shader is built for the
		// target in place at that point.
		this._InputTextureTarget = pTextureTarget;
	}

	/**
	 * <p>
	 * Render线程调用设置渲染输出对象.
	 * <p/>
	 *
	 * @param output 美颜渲染输出对象
	 */
	@Override
	public void setRenderOutput(RenderOutput output)
	{
		// Every path that shows a frame brackets its final draw with this output's beginFrame and
		// endFrame.
		this._RenderOutput = output;
	}

	/**
	 * Same as draw2 with the identity matrix, so the result is drawn untransformed.
	 */
	public void draw2()
	{
		draw2(GlUtil.IDENTITY_MATRIX);
	}
	
	public void draw2(float[] mvpMatrix)
	{
		// Draws only the final pass. With beauty on, it redraws what the previous draw or chartlet
		// left in the camera, blur or FALCON targets, transformed by mvpMatrix, so one of those
		// must have run first.
		falconLog.d("BeautyRender:draw2");
		this._RenderOutput.beginFrame();
		
		if (this._BeautyOn) 
		{
			if(shaderkind == QUPAI)
			{
				  // 调用美颜
	            BeautySkinning.drawThirdSmoothLevelTexture(
	                    this._SmoothProgram,
	                    this._CameraTexture.getID(),
	                    this._GaussTexture2.getID(),
	                    this._SmoothTexture.getID(),
	                    GlProgram.mVertexLocation,
	                    GlProgram.mTextureCoord, mvpMatrix);
			}
			else
			{
				BeautySkinning.drawfinalTexture(_finalProgram, _falconTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord, mvpMatrix);
			}
		}
		else 
		{
			// Matrix.multiplyMM stores mvpMatrix times the crop matrix, so a vertex is first
			// scaled and moved to the crop and then transformed by the caller's matrix.
			float[] mvpMatrix_crop = GlProgram.getScaleTranslation(this._Crop);
			float[] result_mat = new float[16];
			Matrix.multiplyMM(result_mat, 0,mvpMatrix,0,mvpMatrix_crop,0);
			BeautySkinning.drawFirstCameraTexture(this._CameraProgram,
					this._InputTextureTarget,
					this._InputTexture,
					GlProgram.getVertexArray(this._PreviewWidth, this._PreviewHeight),
            		GlProgram.mTextureCoord,
					this._TextureTransform,
					result_mat);
		}
		
		this._RenderOutput.endFrame();
	}
	/**
	 * <p>
	 * 根据美颜程度绘制效果.
	 * <p/>
	 */
	@Override
	public void draw()
	{
		// Live path without filters or stickers: camera copy, smoothing, then output. It runs the
		// same QUPAI or FALCON steps as drawQuPai and meiyan, except the QUPAI result goes
		// straight to the output.
		if (this._BeautyOn) 
		{
			falconLog.d("_BeautyOn");
			// 直接把相机数据画到一个纹理上，给后面处理
			this.beginFrame(this._CameraFrameBuffer.getID(), this._Crop.width(), this._Crop.height());			
			BeautySkinning.drawFirstCameraTexture(this._CameraProgram, this._InputTextureTarget, this._InputTexture,
					         GlProgram.getVertexArray(this._PreviewWidth, this._PreviewHeight),
							 GlProgram.mTextureCoord, this._TextureTransform, GlProgram.getScaleTranslation(this._Crop));
			
			if(shaderkind == QUPAI)
			{
				// Two blur passes with a step of sqrt(2) over each crop side, e.g. 1.41421 / 640 =
				// 0.00221 texture units across a 640-wide crop.
				BeautySkinning.drawSecondGaussTexture(this._GaussProgram, this._GaussFrameBuffer1.getID(), this._CameraTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord,
								(float) Math.sqrt(2) / this._Crop.width(), (float) Math.sqrt(2) / this._Crop.height(), this._Crop.width(), this._Crop.height());
				BeautySkinning.drawSecondGaussTexture(this._GaussProgram, this._GaussFrameBuffer2.getID(), this._GaussTexture1.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord,
						                        (float) Math.sqrt(2) / this._Crop.width(), (float) Math.sqrt(2) / this._Crop.height(), this._Crop.width(), this._Crop.height());
				
				//美颜---将绘制结果直接输出
				this._RenderOutput.beginFrame();
				BeautySkinning.drawThirdSmoothLevelTexture(this._SmoothProgram,this._CameraTexture.getID(),this._GaussTexture2.getID(),this._SmoothTexture.getID(),GlProgram.mVertexLocation, GlProgram.mTextureCoord);
				this._RenderOutput.endFrame();
			}
			else
			{
				// FALCON draws into _falconFrameBuffer first and then copies _falconTexture to the
				// output.
				this.beginFrame(this._falconFrameBuffer.getID(), this._Crop.width(), this._Crop.height());
				
				// The low-cost program also receives the preview size and algoArrayValue; the full
				// program receives only the textures.
				if(beautyleval == 0)
				{
					if(this._falconProgram_low_0 == null)
						this._falconProgram_low_0 = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(0));
					
					BeautySkinning.drawfalconTexture(_falconProgram_low_0,
							_falconFrameBuffer.getID(), 
							_CameraTexture.getID(),
							GlProgram.mVertexLocation,
							GlProgram.mTextureCoord,
							this._PreviewWidth,
							this._PreviewHeight,
							algoArrayValue,
							beautyleval);
				}
				else
				{	
					if(this._falconProgram == null)
					{
						// Both sides at most 1000 selects shader 1, otherwise shader 2: 960x540
						// gets 1 and 1280x720 gets 2. The program is cached, so this choice stays
						// even if the crop size changes later.
						if((this._Crop.width()<=1000)&&(this._Crop.height()<=1000)){
							//宽高均不超过1000时使用1号着色器
							this._falconProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(1));
						}else{
							//否则使用2号着色器
							this._falconProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(2));
						}
					}
					Beauty.drawBeauty(this._falconProgram,
							_falconFrameBuffer.getID(), 
							_CameraTexture.getID(),
							GlProgram.mVertexLocation,
							GlProgram.mTextureCoord);
				}
				
				// Copies the FALCON result to the output with the shared final program.
				this._RenderOutput.beginFrame();
				BeautySkinning.drawfinalTexture(_finalProgram, _falconTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord);
				this._RenderOutput.endFrame();
			}
		}
		else 
		{
			// Beauty off: the camera input goes straight to the output, scaled to the crop.
			falconLog.d("_Beautyoff");
			this._RenderOutput.beginFrame();
			BeautySkinning.drawFirstCameraTexture(this._CameraProgram, this._InputTextureTarget, this._InputTexture,
				       GlProgram.getVertexArray(this._PreviewWidth, this._PreviewHeight), GlProgram.mTextureCoord, this._TextureTransform,
					                                                                                  GlProgram.getScaleTranslation(this._Crop));
			this._RenderOutput.endFrame();
		}
	}

	/**
	 * <p>
	 * 设置美颜开关.
	 * <p/>
	 *
	 * @param pEnable 美颜状态
	 */
	public void setBeautyOn(boolean pEnable)
	{
		synchronized (this)
		{
			// Synchronized on this, like updateProgress; the draw methods read _BeautyOn without
			// locking.
			falconLog.d("setBeautyOn:"+pEnable);
			this._BeautyOn = pEnable;
			
			try{
				String sysVerision = android.os.Build.VERSION.RELEASE;
				// Forces beauty off on Android 4.0 to 4.2 whatever was requested.
				if(sysVerision.startsWith("4.2")||(sysVerision.startsWith("4.1")||(sysVerision.startsWith("4.0"))))
				{
					_BeautyOn = false;
					falconLog.i("低版本"+sysVerision);
				}
		       }catch (Exception e)
		       {
		    	   falconLog.e(e.getMessage());
		       }
			
			// Re-arms the timing run, but chartlet repeats it only while countFrameNum is 30 or
			// less, which is only true the first time.
			if(_BeautyOn)//开启美颜时开始统计帧耗时
			{
				calcFrameing = true;
			}
		}
	}

	private void beginFrame(int pFrameBufferID, int pWidth, int pHeight)
	{
		// Binds the target, clears it to transparent black and sets the viewport to its size. The
		// viewport must match the target size or the pass covers only part of it.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, pFrameBufferID);
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, pWidth, pHeight);
	}

	public void updateProgress(int progress)
	{
		synchronized (this)
		{
			// Stored under the same lock as setBeautyOn; realize is the only place the value is
			// read.
			this._Progress = progress;
		}
	}
	
	/**
	 * Receives error codes through onResult and processed photos through onBitmapResult. Set only
	 * by the two-argument constructor.
	 */
	private FalconCallback falconCallback;
	
	public void setFilter(int filtertype)
	{
		// Marks a change even when the type is the same, so the next filtered frame rebuilds the
		// program and reloads the lookup textures.
		falconLog.i("has set filter:"+filtertype);
		hasChangeFilter = true;//每切换一次	
		this.filterType = filtertype;
	}
	public void setMaterialPath(String path)
	{
		// An empty path clears the material. A non-empty path is read from its config file and
		// handed to sucaiManager.
		falconLog.i("setMaterialPath："+path);
		// Checks the flag left by the previous material, so NO_NEED_FACE is reported when a face
		// sticker is replaced by no material.
		if(this.needFaceWaterMark()==true){
			if(path == null)
			{
				falconCallback.onResult(FalconErrorCodes.NO_NEED_FACE);
			}
			if("".equals(path))
			{
				falconCallback.onResult(FalconErrorCodes.NO_NEED_FACE);
			}
		}
		// The new path is stored before it is checked, so later calls to setYUVFrame use it.
		lastSucaiPath = path;
		if(!lastSucaiPath.equals(""))
		{
			if(hasSeedWaterMark==false)
			{
				hasSeedWaterMark = true;
				falconLog.seed(className, "stepInWaterMark");
				falconLog.i(className+":stepInWaterMark");
			}
			// The path is used as a plain prefix, e.g. "/a/sticker/" reads
			// "/a/sticker/FalconPara.txt", so it needs its trailing separator.
			parseConfigFile(lastSucaiPath,_AssetManager);//解析素材配置文件
			// parseConfigFile sets configParamArray to null when the file yields nothing, and then
			// hasMaterial stays false.
			if(this.configParamArray!=null)
			{
				sucaiManager.set(this.configParamArray,path);
				hasMaterial = true;
			}
			else{
				hasMaterial = false;
			}
		}
		else
		{
			hasMaterial = false;
		}
	}
	public int parseConfigFile(String spath, AssetManager mAssetManager)
	{
		// Reads the JSON entries from the config file; a null result means no file or no entries
		// could be read.
		sucaijsonArray = fileUtil.getArrayFromConfigfile(spath+"FalconPara.txt");
		
		// A fresh list each call, so entries from an earlier material never mix with the new one.
		configParamArray = new ArrayList();
		
		if(sucaijsonArray != null)
		{
			try{
				for(int index = 0 ;index < sucaijsonArray.size();index++)
				{
					JSONObject jo = (JSONObject)sucaijsonArray.get(index);
					
					ConfigParam configParam = new ConfigParam();
					// The type is read first to choose the branch: "V" marks a plain sticker, and
					// any other value marks a face sticker.
					configParam.type = jo.getString(Configkey.type);
					//普通贴纸 判断是否为贴纸类
					if(configParam.type.equals("V"))
					{
						falconLog.d("V:普通贴图");
						
						// Moving from a face material to a plain one reports NO_NEED_FACE before
						// the flag is cleared.
						if(this.needFaceWaterMark()==true)
						{
							falconCallback.onResult(FalconErrorCodes.NO_NEED_FACE);
						}
						configParam.folderName = jo.getString(Configkey.folderName);
						configParam.frameDuration = jo.getInt(Configkey.frameDuration);
						configParam.frames = jo.getInt(Configkey.frames);
						configParam.height = jo.getInt(Configkey.height);
						configParam.looping = jo.getInt(Configkey.looping);
						configParam.triggerType = jo.getInt(Configkey.triggerType);
						configParam.type = jo.getString(Configkey.type);
						configParam.width = jo.getInt(Configkey.width);
						configParam.scaleWidth = jo.getInt(Configkey.scaleWidth);
						configParam.scaleHeight = jo.getInt(Configkey.scaleHeight);
						configParam.alignX = jo.getInt(Configkey.alignX);
						configParam.alignY = jo.getInt(Configkey.alignY);
						// Each entry overwrites the flag, so with mixed entries the last one
						// decides whether face tracking is used.
						this._needFaceWaterMark = false;
					}
					//人脸贴图
					else
					{
						falconLog.d("D:人脸贴图:"+jo.getString(Configkey.folderName));
						configParam.folderName = jo.getString(Configkey.folderName);
						configParam.frameDuration = jo.getInt(Configkey.frameDuration);
						configParam.frames = jo.getInt(Configkey.frames);
						configParam.height = jo.getInt(Configkey.height);
						configParam.looping = jo.getInt(Configkey.looping);
						configParam.triggerType = jo.getInt(Configkey.triggerType);
						configParam.width = jo.getInt(Configkey.width);
						configParam.scaleWidth = jo.getInt(Configkey.scaleWidth);
						configParam.scaleHeight = jo.getInt(Configkey.scaleHeight);
						configParam.alignX = jo.getInt(Configkey.alignX);
						configParam.alignY = jo.getInt(Configkey.alignY);
						this._needFaceWaterMark = true;
						
						configParam.facePoint = jo.getString(Configkey.facePoint);
						
						// Splits the comma-separated indices into fPoint from index 0, e.g.
						// "1,2,3" fills fPoint[0] to fPoint[2] and leaves later slots unchanged.
						// More than 36 values throws ArrayIndexOutOfBoundsException, which the
						// JSONException handler does not catch.
						String[] points = configParam.facePoint.split(",");
						int n=0;
						for (int i =0;i<points.length;i++)
						{
							fPoint[n] = fileUtil.mParseInt(points[i]);
							n++;
						}
					}
					// Entries added before a JSONException stay in the list, and NFNDMATERIAL is
					// reported for the failed parse.
					configParamArray.add(configParam);
				}
			}
			catch(JSONException e)
			{
				falconCallback.onResult(FalconErrorCodes.NFNDMATERIAL);
			}
		}
		else
		{
			// Null here tells setMaterialPath and chartlet that no material could be read.
			configParamArray = null;
		}
		return 0;
	}
	public int chartlet()//实时美颜功能
	{
		// Full live pipeline, used in TYPE_VIDEO mode: camera or saved frame, smoothing, filter,
		// stickers, then output. It always returns 0.
		falconLog.d("setYuvFrame1");
		long timeBegin = System.currentTimeMillis();
		// After setPhoto has run, live frames are no longer processed at all.
		if(this.processPhoto)
		{
			Log.i("falconlooks", "processPhoto");
		}
		else{
		//判断手机处理速度，并将处理速度大于40ms/帧的手机，放入低档美颜
		if((calcFrameing==true)&&(countFrameNum<=30))
		{
			// Part of the timing run. For example, a sum of 1500 ms over 30 frames averages 50 ms,
			// which is above 40, so beautyleval drops to 0 for the rest of the session.
			calcBegin = System.currentTimeMillis();
			countFrameNum++;
			falconLog.i("calcFraming:"+countFrameNum);
			if(countFrameNum>30)
			{
				calcFrameing = false;
				// Divides by 30 because the 31st call only evaluates and adds no time.
				double aveFramecostTime  = totalCostTime/30.0f;
				falconLog.i("平均帧耗时:"+aveFramecostTime);
				falconLog.seed(className, String.valueOf(aveFramecostTime));
				// Lowering beautyleval changes which program meiyan uses from the next frame on.
				if(aveFramecostTime>40)//平均 每帧处理时间超过40ms
				{
					falconLog.i("平均帧耗时大于40ms:"+aveFramecostTime);
					falconLog.seed(className, falconLog.FRAMECOSTLONG);
					beautyleval = 0;
				}
			}
		}
		
		long frameStartTime = System.currentTimeMillis();
		
		if(configParamArray!=null)
		{
		    // Asks sucaiManager for this frame's sticker texture, passing the capture flag.
		    sucaiManager.getCurTexture(hasClickBtn);
		}
		
		// Drops the saved frame when the capture has ended or a new capture was requested, so the
		// next step captures a fresh one.
		if(((!hasClickBtn)||(newClickBtn))&&(saveTexture!=null))
		{
			saveTexture.release();
			saveTexture = null;
			if(saveTextureFrameBuffer!=null)
			{
				saveTextureFrameBuffer.release();
				saveTextureFrameBuffer = null;
			}
		}
		// Cleared right after use so that only the first frame after a click recaptures.
		newClickBtn = false;
		
		//帧前期处理
		this.beginFrame(this._CameraFrameBuffer.getID(), this._Crop.width(), this._Crop.height());
		
		// While a capture is active and a frame is saved, the camera target is filled from the
		// saved frame, so later stages work on the captured image.
		if((hasClickBtn)&&(saveTexture!=null))
		 {
		     BeautySkinning.drawfinalTexture(_finalProgram,saveTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord);
		 }
		else
		     BeautySkinning.drawFirstCameraTexture(this._CameraProgram, this._InputTextureTarget, this._InputTexture, GlProgram.getVertexArray(this._PreviewWidth, this._PreviewHeight), GlProgram.mTextureCoord, this._TextureTransform, GlProgram.getScaleTranslation(this._Crop));
		
		// First frame of a capture: _CameraFrameBuffer is still bound from the draw above, so
		// copyTexture saves the just-drawn camera image. This has to happen before any other pass
		// binds a different target.
		if((hasClickBtn)&&(saveTexture==null))
		{
			this.copyTexture(_Crop.width(), _Crop.height());
		}
		//美颜功能-begin
		if (this._BeautyOn) 
		{
			// Stage one sets firstTempTexture to the smoothed image, or to the plain camera copy
			// when beauty is off.
			if(shaderkind == QUPAI)
			{
				this.drawQuPai();//绘制磨皮效果
				firstTempTexture = quPaiBeautyTexture;
			}
			else
			{
				meiyan();
				firstTempTexture = this._falconTexture;
			}
		}
		else
		{
			// With beauty off, the camera copy itself is the first stage result.
			firstTempTexture = _CameraTexture;
		}
		
		falconLog.d("chartlet:1:"+(System.currentTimeMillis()-frameStartTime));
		
		//添加滤镜效果
		if(this.filterType>0)
		{
				// Stage two: a filter draws firstTempTexture into basefilterTexture and sets
				// secondTempTexture. On an exception the first stage result passes through
				// unchanged.
				try{
					this.drawFilter_falcon(this.filterType);
				}
				catch(Exception e){
					falconLog.e(e.toString());
					falconLog.seed(className, falconLog.FILTER_FAIL);
					secondTempTexture = firstTempTexture;
				}
		}
		else{
			secondTempTexture = firstTempTexture;
		}
		
		falconLog.d("chartlet:2:"+(System.currentTimeMillis()-frameStartTime)+"setMaterial:"+hasMaterial+","+faceAlgoValid);
		// Stage three needs both a material and a working face tracker, even for plain "V"
		// stickers.
		if((hasMaterial==true)&&(faceAlgoValid==true))//解析加载完贴图素材
		{
			try{
				//添加贴图效果
				if(sucaijsonArray == null)
				{
					// sucaijsonArray is null when the last config read failed; then the filter
					// result passes through and NFNDMATERIAL is reported.
					falconLog.d("素材没有找到");
					if(falconCallback != null)
						falconCallback.onResult(FalconErrorCodes.NFNDMATERIAL);
					thirdTempTexture = secondTempTexture;
				}
				else
					drawWatermarking();	
			}catch(Exception e)
			{
				falconLog.e(e.toString());
				thirdTempTexture = secondTempTexture;
				falconLog.seed(className, falconLog.WATERMARK_FAIL);
			}
			
		}
		else
		{
			thirdTempTexture = secondTempTexture;
		}
		falconLog.d("chartlet:3:"+(System.currentTimeMillis()-frameStartTime));
		
		// Only the final copy goes to the output; all earlier stages drew offscreen.
		this._RenderOutput.beginFrame();
		
		BeautySkinning.drawfinalTexture(_finalProgram, thirdTempTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord);
		
		falconLog.d("chartlet:4:"+(System.currentTimeMillis()-frameStartTime));
		//帧后期处理
		this._RenderOutput.endFrame();
		falconLog.d("chartlet:5:"+(System.currentTimeMillis()-frameStartTime));
		
		if((calcFrameing==true)&&(countFrameNum<=30))
		{
			// Adds this frame's time from calcBegin, which the timing block set near the start of
			// the call.
			totalCostTime += (System.currentTimeMillis()-calcBegin);
		}
		falconLog.d("chartlet totaltime:"+(System.currentTimeMillis()-timeBegin));
		}
		return 0;
	}
	
	public void setYUVFrame(byte[] yuv,int width,int height,int rotation)
	{
		// In TYPE_VIDEO mode the tracker is created once, sized from the first frame, and is not
		// recreated if later frames differ in size.
		if(bizType==TYPE_VIDEO)
		{
		  this.yuvW = width;
		  this.yuvH = height;
		  // initRes 1 means success. Any other value reports FACELOADERR and keeps face stickers
		  // off.
		  if(_faceWaterMark == null)
		  {
		    falconLog.i("人脸加载，初始化");
		    _faceWaterMark = new FaceWaterMark(width,height);
		    if(_faceWaterMark.initRes!=1)
		    {
		    	falconLog.seed(className, falconLog.FACEINIT_FAIL);
		    	falconLog.e("人脸加载，初始化失败");
		    	falconCallback.onResult(FalconErrorCodes.FACELOADERR);
		    	faceAlgoValid = false;
		    }else
		    {
		    	falconLog.i("人脸加载，初始化成功");
		    	faceAlgoValid = true;
		    }
		  }
		}
		// While a capture is active, the rotation and tracker state stay frozen, so setPhoto and
		// drawWatermarking use what was current at the moment of capture.
		if(hasClickBtn == false)
		{
			curRotation = rotation;
		    if(this.processPhoto==false)
		    {
	    	Log.i("falconlooks","setYUVFrame:"+width+","+height+","+rotation);
		    if((needFaceWaterMark() == true)&&(faceAlgoValid == true)&&(this.configParamArray != null)&&(_faceWaterMark != null))
		    {
		    	falconLog.d("taoyuan setYUVFrame begin render");
		    	_faceWaterMark.render(lastSucaiPath,yuv,width,height,rotation,fPoint,960,540);
		    	falconLog.d("taoyuan setYUVFrame end render");
		    }
		    }
		}
	}
    
    public void clickTakePicBtn(boolean click)
    {
    	// Passing true starts a capture (newClickBtn triggers a recapture next frame); passing
    	// false ends it, and the saved frame is released on the next chartlet.
    	falconLog.i("chartlet hasClickBtn");
		hasClickBtn = click;
		newClickBtn = click;
    }
    
    public void setPhoto(Bitmap photo)
	{
    	// Runs the effect chain once on a bitmap and returns the result through onBitmapResult; on
    	// any exception the original photo is returned instead. Sets processPhoto, which stops
    	// live processing in chartlet.
    	falconLog.i("setPhoto:"+photo.getWidth()+","+photo.getHeight());
		Bitmap processedBitmap;
		processPhoto = true;
		
		// With no beauty, no filter and no material, the photo is returned untouched and no GL
		// work is done.
		if((this._BeautyOn==false)&&(filterType<=0)&&(hasMaterial==false))
        {
			falconLog.i("setphoto: 没有任何特效处理直接返回");
			falconCallback.onBitmapResult(photo);
			
			return ;
        }
		else
		{
		int width = photo.getWidth();
		int height = photo.getHeight();
		// photoW always gets the longer side, e.g. a 1080x1920 bitmap gives photoW 1920 and photoH
		// 1080.
		if(width>height)
		{
			this.photoW = width;
			this.photoH = height;
		}
		else{
			this.photoW = height;
			this.photoH = width;
		}
		float rationH_t = 1;
		float rationW_t = 1;
		
		// Both ratios are 1, so the photo sticker path uses the tracker points unscaled, apart
		// from the sign flip for rotations 1005 to 1008.
		ratioH = rationH_t;
		ratioW = rationW_t;
		falconLog.d("setphoto: rationH,rationW:"+ratioH+","+ratioW);
		
		// Resizes every crop-sized target to the photo, e.g. 3000x4000. Live frames keep these
		// sizes until setInputSize gets a different size.
		setInputSize(width, height,new Rect(0, 0, width, height));
		bitmapTexture = new GlTexture(photo);
		
		// Runs face processing on the bitmap, using the rotation saved before the capture.
		if((needFaceWaterMark() == true)&&(faceAlgoValid == true)&&(this.configParamArray != null)&&(this.configParamArray.size()>0))
		{	
			_faceWaterMark.bitmapProcess(photo,curRotation,fPoint,960,540);
		}
		
        
        try
        {
        	// setInputSize does not resize _falconTexture in QUPAI mode, so it is rebuilt at photo
        	// size here: photos always use the FALCON program, whatever shaderkind is.
        	if(shaderkind == QUPAI)
			{
        		if(this._falconTexture != null)
        			this._falconTexture.release();
        		if(this._falconFrameBuffer != null)
        			this._falconFrameBuffer.release();
        		this._falconTexture = new GlTexture(GLES20.GL_TEXTURE_2D, width, height);
            	this._falconFrameBuffer = new GlFrameBuffer(this._falconTexture.getID());
			}
        	this.beginFrame(this._falconFrameBuffer.getID(), width, height);
        	
        	// Same size rule as in draw. A program already cached from live frames keeps its
        	// variant even if the photo size would select the other one.
        	if(_falconProgram == null)
    		{
        		if((width<=1000)&&(height<=1000)){
					//宽高均不超过1000时使用1号着色器
					this._falconProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(1));
				}else{
					//否则使用2号着色器
					this._falconProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(2));
				}
    		}
            // Beauty reads bitmapTexture directly, so the camera copy and blur targets play no
            // part in photo processing.
            if(_BeautyOn)
            {
            	Beauty.drawBeauty(this._falconProgram,
  					_falconFrameBuffer.getID(), 
  					bitmapTexture.getID(),
  					GlProgram.mVertexLocation,
  					GlProgram.mTextureCoord);
            	
            	firstTempTexture = _falconTexture;
            }
            else{
            	firstTempTexture = bitmapTexture;
            }
        	
			//添加滤镜效果
			if(this.filterType>0)
			{
				try{
					this.drawFilter_falcon(this.filterType);
					falconLog.seed(className, "filterType:"+this.filterType);
					falconLog.i("BeautyRenderer pic filterType:"+this.filterType);
				}
				catch(Exception e){
					falconLog.e(e.toString());
					secondTempTexture = firstTempTexture;
				}
			}
			else{
				secondTempTexture = firstTempTexture;
			}
			
			if((hasMaterial==true)&&(faceAlgoValid==true))//解析加载完贴图素材
			{
				//添加贴图效果
				drawWatermarking();	
			}
			else
			{
				thirdTempTexture = secondTempTexture;
			}
        	// Reads the result back while the last pass's target is still bound, which is the
        	// filter, sticker or beauty target depending on which stages ran.
        	processedBitmap = GLES20Util.readPixelsNew(width, height);
        	
        	if((this._BeautyOn==false)&&(filterType<=0)&&(hasMaterial==false))
            {
    			falconLog.i("setphoto: 没有任何特效处理");
    			falconCallback.onBitmapResult(photo);
            }
        	else{
        	falconCallback.onBitmapResult(processedBitmap);
        	}
        	
        	// Freed only on success; if an exception is thrown, bitmapTexture stays allocated.
        	if(bitmapTexture!=null)
        		bitmapTexture.release();
        }
        catch(Exception e)
		{
			falconLog.e("setphoto:"+e.toString());
			// Any exception returns the original photo, so the caller always gets one result.
			falconCallback.onBitmapResult(photo);
		}
		}
	}
    
    public void chartlet2()//实时美颜功能
	{
    	// Redraws the last thirdTempTexture to the output without recomputing anything, so
    	// chartlet must have run at least once before.
    	falconLog.d("BeautyRender:chartlet2");
		this._RenderOutput.beginFrame();
		
		BeautySkinning.drawfinalTexture(_finalProgram, thirdTempTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord);
		
		this._RenderOutput.endFrame();
	}

    private boolean needFaceWaterMark()
	{
		return _needFaceWaterMark;
	}

	public void drawWatermarking()
	{
		// Two steps: for face materials, synchronize with the tracker and report found or lost
		// faces; then, when the config has exactly one entry, draw the sticker layers and blend
		// them into tietuTexture as thirdTempTexture.
		long waterTime = System.currentTimeMillis() ;
		// Programs are built on first use, so they are created on the GL thread during drawing.
		if(tietuProgram==null)
		{
			tietuProgram = new GlProgram(Tietu.ROTATEVETEX, Tietu.ROTATEFRAG);
		}
		if(tietuProgramfinal==null)
		{
			tietuProgramfinal = new GlProgram(Tietu.falconTietuVertextShader3, Tietu.falconTietuFragShader3);
		}
		if(needFaceWaterMark() == true)//D贴图
	 	{
	 		if(_faceWaterMark != null)
			{
	 			// renderResult 0 means the tracker has not finished this frame, so drawing waits
	 			// for it: photowaitFace in photo mode, waitFace for live frames.
	 			if(_faceWaterMark.renderResult == 0)
	 			{
	 				falconLog.d("taoyuan drawWatermarking begin wait");
	 				if(processPhoto==true)
	 				{
	 					_faceWaterMark.photowaitFace();
	 				}else
	 				{
	 					_faceWaterMark.waitFace();
	 				}
	 				falconLog.d("drawWatermarking:2:"+(System.currentTimeMillis()-waterTime));
	 				falconLog.d("taoyuan drawWatermarking end wait");
	 			}
	 			// A face was detected: the miss count resets, and FINDFACE is sent only when
	 			// findFace was false.
	 			if((_faceWaterMark.renderResult==1)&&(_faceWaterMark.getFaceNum()>0))
	 			{
	 				falconLog.d("taoyuan drawWatermarking wait success");
	 				faceNFDNum = 0;
	 				if(findFace == false)
	 				{
	 					findFace = true;
	 					if(falconCallback != null)
	 					{
	 						falconLog.d("falconCallback:重新检测到人脸回调");
	 						falconCallback.onResult(FalconErrorCodes.FINDFACE);
	 					}
	 					else{
	 						falconLog.d("falconCallback null");
	 					}
	 				}
	 			} 	
	 			else{
	 				falconLog.d("taoyuan drawWatermarking wait fail");
	 				// Misses count per frame. For example, 10 missed frames in a row send NFNDFACE
	 				// and reset the count, so the report repeats every 10 missed frames while no
	 				// face is seen.
	 				faceNFDNum++;
	 				if(faceNFDNum>=FACENFDTHRES)
	 				{
	 					faceNFDNum = 0;
	 					if(falconCallback != null)
						{
	 						falconLog.d("人脸超过10帧未检测到");
	 						falconCallback.onResult(FalconErrorCodes.NFNDFACE);
	 						findFace = false;
	 					}
	 				}
	 			}
			}else{
				thirdTempTexture = firstTempTexture;
			}
	 	}//if	
		
	 	if (this.configParamArray != null)//添加普通V贴图
		{
			// Only a config with exactly one entry is drawn; an empty list or several entries pass
			// the filter result through.
			switch(this.configParamArray.size())
	 		{
	 		case 1:
	 			// No sticker frame this time: the filter result passes through.
	 			if (sucaiManager.curDrawTexture[0] != null)
	 			{
	 				//1.清空旋转缓冲
	 				for (int i = 0; i < 3; i++) 
	 				{
						// Clears all three layers, so a face drawn on an earlier frame does not
						// stay when fewer faces are found now.
						beginFrame(this.rotBuffers[i].getID(), this._Crop.width(), this._Crop.height());
					}
	 				this.beginFrame(this.tietuFrameBuffer.getID(),this._Crop.width(),this._Crop.height());
	 				// Face stickers use the tracked corner points; plain stickers use the
	 				// full-screen quad in the else branch below.
	 				if (needFaceWaterMark() == true) {
	 				// In photo mode, when the current face count is below the previous frame's,
	 				// the points from lastFrameFaceNum faces are used, mapped by rotation.
	 				// Otherwise the current points are drawn directly.
	 				if((this.processPhoto==true)&&(_faceWaterMark.getFaceNum()<_faceWaterMark.lastFrameFaceNum))
	 				{
	 					// Rotations 1001 to 1004 scale x by ratioH and y by ratioW and use
	 					// mTextureCoord2; 1005 to 1008 also negate y and use mTextureCoord. Any
	 					// other rotation draws no layer, but the blend below still runs.
	 					switch (this.curRotation) 
		 				{
		 				case 1001: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
			 					for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW;
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord2,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1002: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){	
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW;
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord2,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1003: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
		 						for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW;
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord2,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1004: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
		 						for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW;
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord2,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1005: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
		 						for (int j =0;j<4;j++){

			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						// Negating y flips the points vertically, e.g. (0.2, 0.4)
			 						// becomes (0.2, -0.4) with both ratios at 1.
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW*(-1);
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1006: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
		 						for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW*(-1);
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1007: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
		 						for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW*(-1);
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				case 1008: {
		 					for (int i=0; i<_faceWaterMark.lastFrameFaceNum; i++){
		 						
		 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
		 						
		 						for (int j =0;j<4;j++){
			 						modifyFacePoint[i][j*2+0] = _faceWaterMark.facePoint[i][j*2+0]*ratioH;
			 						modifyFacePoint[i][j*2+1] = _faceWaterMark.facePoint[i][j*2+1]*ratioW*(-1);
			 					}
		 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),modifyFacePoint[i], GlProgram.mTextureCoord,this._Crop.width(),this._Crop.height());}
		 				}
		 					break;
		 				default:
		 					break;
		 				}
	 					// Blends lastFrameFaceNum layers over the filter result into tietuTexture.
	 					Tietu.drawMultipleTietuTexture(this.tietuProgramfinal,this.tietuFrameBuffer.getID(),secondTempTexture.getID(),rotTextures,GlProgram.mVertexLocation,GlProgram.mTextureCoord,GlProgram.mTextureCoord, _faceWaterMark.lastFrameFaceNum);
	 					secondTempTexture = this.tietuTexture;
	 				}
	 				else{
	 					// 至少绘制一次
	 					int i = 0;
	 					// With getFaceNum() at 0 this still draws layer 0 from facePoint[0]; with
	 					// two faces it draws layers 0 and 1. More than three faces would go past
	 					// rotBuffers.
	 					do
	 					{
	 						falconLog.d("drawWatermarking :drawTietuRotTexture:" + i+"");
	 						Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[i].getID(),this.sucaiManager.curDrawTexture[0].getID(),_faceWaterMark.facePoint[i], GlProgram.mTextureCoord,this._Crop.width(),this._Crop.height());
	 						i++;
	 					} while (i<_faceWaterMark.getFaceNum());
	 					Tietu.drawMultipleTietuTexture(this.tietuProgramfinal,this.tietuFrameBuffer.getID(),secondTempTexture.getID(),rotTextures,GlProgram.mVertexLocation,GlProgram.mTextureCoord,GlProgram.mTextureCoord,_faceWaterMark.getFaceNum());
	 					secondTempTexture = this.tietuTexture;
	 				}
	 				}
	 				else{
	 					// Plain sticker: drawn into layer 0 with the full-screen quad, then
	 					// blended once over the filter result into tietuTexture.
	 					Tietu.drawTietuRotTexture(this.tietuProgram,this.rotBuffers[0].getID(),this.sucaiManager.curDrawTexture[0].getID(),GlProgram.mVertexLocation,GlProgram.mTextureCoord2,this._Crop.width(),this._Crop.height());
	 					Tietu.drawTietuTexture(this.tietuProgramfinal,this.tietuFrameBuffer.getID(),secondTempTexture.getID(),this.rotTextures[0].getID(),GlProgram.mVertexLocation,GlProgram.mTextureCoord,GlProgram.mTextureCoord);
	        		}
	 				// Every branch that drew a sticker ends with the blended texture as the third
	 				// stage result.
	 				thirdTempTexture = this.tietuTexture;
	 	 			}
	        		else
	        		{
	        			falconLog.i("texture null");
	        			thirdTempTexture = secondTempTexture;
	        		}
	 		 		break;
	 			// Configs with other entry counts skip stickers.
	 			default:
	 				thirdTempTexture = secondTempTexture;
	 				break;
	 		}
		}//if
		else{//无贴图
			thirdTempTexture = secondTempTexture;
		}
	}

	public void meiyan()
	{
		// FALCON smoothing for chartlet: like draw's FALCON branch, but it leaves the result in
		// _falconTexture and does not draw to the output.
		falconLog.d("beautyleval:"+beautyleval);
		this.beginFrame(this._falconFrameBuffer.getID(), this._Crop.width(), this._Crop.height());
		
		// Level 0 uses the low-cost shader with preview size and algoArrayValue; other levels use
		// the full shader.
		if(beautyleval == 0)
		{
			if(this._falconProgram_low_0 == null)
				this._falconProgram_low_0 = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(0));
			
			BeautySkinning.drawfalconTexture(_falconProgram_low_0,_falconFrameBuffer.getID(), _CameraTexture.getID(),GlProgram.mVertexLocation,GlProgram.mTextureCoord,this._PreviewWidth,this._PreviewHeight,algoArrayValue,beautyleval);
		}
		else
		{	
			if(this._falconProgram == null)
			{
				if((this._Crop.width()<=1000)&&(this._Crop.height()<=1000)){
					//宽高均不超过1000时使用1号着色器
					this._falconProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(1));
				}else{
					//否则使用2号着色器
					this._falconProgram = new GlProgram(GlFilter.falconVertexShader(),GL2JNILib.getBeautyFragShader(2));
				}
			}
			Beauty.drawBeauty(this._falconProgram,
					_falconFrameBuffer.getID(), 
					_CameraTexture.getID(),
					GlProgram.mVertexLocation,
					GlProgram.mTextureCoord);
		}
	}
	
	private void prepareGrayfilter()
	{
		 // On a change, the old program is released and the gray program is built. It takes
		 // luminance as 0.3 R + 0.6 G + 0.1 B, e.g. pure red gives 0.3, and maps that through the
		 // lookup row at y .16666 to set all three channels.
		 if(hasChangeFilter==true)
     	{
     		hasChangeFilter = false;
     		if(basefilterProgram!=null)
     		{
     			basefilterProgram.release();
     		}
     		//Gray filter shader
     		 basefilterProgram = new GlProgram(" attribute highp vec4 position;\n" +
" attribute highp vec4 inputTextureCoordinate;\n" +
" \n" +
" varying highp vec2 textureCoordinate;\n" +
" \n" +
" void main()\n" +
" {\n" +
"     gl_Position = position;\n" +
"     textureCoordinate = inputTextureCoordinate.xy;\n" +
" }","precision lowp float;\n"+
"    varying vec2 textureCoordinate;\n"+
"\n"+
"    uniform sampler2D inputImageTexture;\n"+
"    uniform sampler2D inputImageTexture2;\n"+
"\n"+
"    void main()\n"+
"    {\n"+
"        vec3 color = texture2D(inputImageTexture, textureCoordinate).rgb;\n"+
"\n"+
"        float gray = dot(vec3(0.3, 0.6, 0.1), color);\n"+
"\n"+
"        float mapped_gray = texture2D(inputImageTexture2, vec2(gray, .16666)).r;\n"+
"        gl_FragColor = vec4(mapped_gray, mapped_gray, mapped_gray, 1.0);\n"+
"    }");
			
    		// If the inkwellmap drawable fails to load, handle 0 stays at -1 and the filter passes
    		// its input through.
    		texture_temp = bitmap2Texture0(R.drawable.inkwellmap);
     		if(this.texture_temp!=null){
     			this.inputTextureHandles[0] = this.texture_temp.getID(); 
     		}
     	}
		// Runs only when the lookup texture is loaded; otherwise secondTempTexture stays the
		// unfiltered first stage result.
		if(this.inputTextureHandles[0] != -1)
        {
        	GrayFilter.drawGrayFilter1(basefilterProgram, basefilterBuffer.getID(),this.firstTempTexture.getID(), GlProgram.mVertexLocation,GlProgram.mTextureCoord,this.inputTextureHandles);
        	this.secondTempTexture = this.basefilterTexture;
        }
        else
        {
        	this.secondTempTexture = this.firstTempTexture;
        }
	}
    private void prepareWalenFilter()
    {
    	falconLog.d("WALDEN filter");
    	// The Walden shader applies per-channel curves, darkens by the squared distance from the
    	// center (0 at the center, 2 at a corner) using the vignette map, and keeps 60 percent of
    	// the filtered color.
    	if(hasChangeFilter==true)
     	{
     		hasChangeFilter = false;
     		if(basefilterProgram!=null)
     		{
     			basefilterProgram.release();
     		}
     		//Walden filter shader
     		 basefilterProgram = new GlProgram(" attribute highp vec4 position;\n" +
" attribute highp vec4 inputTextureCoordinate;\n" +
" \n" +
" varying highp vec2 textureCoordinate;\n" +
" \n" +
" void main()\n" +
" {\n" +
"     gl_Position = position;\n" +
"     textureCoordinate = inputTextureCoordinate.xy;\n" +
" }"," precision mediump float;\n" +
 " \n" +
 " varying mediump vec2 textureCoordinate;\n"+
"\n" +
" uniform sampler2D inputImageTexture;\n" +
" uniform sampler2D inputImageTexture2; //map\n" +
" uniform sampler2D inputImageTexture3; //vigMap\n" +
" \n" +
" void main()\n" +
"{\n" +
"    vec4 originColor = texture2D(inputImageTexture, textureCoordinate);\n" +
"    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
"    texel = vec3(\n" +
"                 texture2D(inputImageTexture2, vec2(texel.r, .16666)).r,\n" +
"                 texture2D(inputImageTexture2, vec2(texel.g, .5)).g,\n" +
"                 texture2D(inputImageTexture2, vec2(texel.b, .83333)).b);\n" +
"    \n" +
"    vec2 tc = (2.0 * textureCoordinate) - vec2(1.0);\n" +
"    float d = dot(tc, tc);\n" +
"    vec2 lookup = vec2(d, texel.r);\n" +
"    texel.r = texture2D(inputImageTexture3, lookup).r;\n" +
"    lookup.y = texel.g;\n" +
"    texel.g = texture2D(inputImageTexture3, lookup).g;\n" +
"    lookup.y = texel.b;\n" +
"    texel.b\t= texture2D(inputImageTexture3, lookup).b;\n" +
"    \n" +
"    texel.rgb = mix(originColor.rgb, texel.rgb, 0.6);\n" +
"\n" +
"    gl_FragColor = vec4(texel, 1.0);\n" +
"}");
     		 
     		 // tempTexture is reused for both loads: handle 0 holds the color map and handle 1 the
     		 // vignette map.
     		 tempTexture = bitmap2Texture0(R.drawable.walden_map);
     		 if(tempTexture!=null){
     			this.inputTextureHandles[0] = tempTexture.getID();
     		 }
     		 tempTexture = bitmap2Texture0(R.drawable.vignette_map);
      		 if(tempTexture!=null){
      			this.inputTextureHandles[1] = tempTexture.getID();
      		 }
     	}
		// Both lookup textures are needed; if either failed to load, the input passes through.
		if(this.inputTextureHandles[0] != -1&&this.inputTextureHandles[1] != -1)
        {
        	WaldenFilter.drawWaldenFilter(basefilterProgram, basefilterBuffer.getID(),this.firstTempTexture.getID(), GlProgram.mVertexLocation,GlProgram.mTextureCoord,this.inputTextureHandles);
        	this.secondTempTexture = this.basefilterTexture;
        }
        else
        {
        	this.secondTempTexture = this.firstTempTexture;
        }
    }
    private void prepareLomoFilter()
    {	
    	// Same rebuild pattern as the other filters, with the fragment shader taken from
    	// LomoFilter.FILTER_LOMO_SHADER.
    	if(hasChangeFilter==true)
     	{
     		hasChangeFilter = false;
     		if(basefilterProgram!=null)
     		{
     			basefilterProgram.release();
     		}
     		basefilterProgram = new GlProgram(" attribute highp vec4 position;\n" +
 " attribute highp vec4 inputTextureCoordinate;\n" +
 " \n" +
 " varying highp vec2 textureCoordinate;\n" +
 " \n" +
 " void main()\n" +
 " {\n" +
 "     gl_Position = position;\n" +
 "     textureCoordinate = inputTextureCoordinate.xy;\n" +
 " }", LomoFilter.FILTER_LOMO_SHADER);
     		
     		// Handle 0 holds the lomo color map and handle 1 the same vignette map as Walden.
     		tempTexture = bitmap2Texture0(R.drawable.lomomap_new);
      		if(this.tempTexture!=null){
      			this.inputTextureHandles[0] = this.tempTexture.getID();
      		}
      		tempTexture = bitmap2Texture0(R.drawable.vignette_map);
       		if(this.tempTexture!=null){
       			this.inputTextureHandles[1] = this.tempTexture.getID();
       		}
     	}
    	falconLog.d("LOMO filter");
		// Both handles must be loaded for the draw to run.
		if(this.inputTextureHandles[0] != -1&&this.inputTextureHandles[1] != -1)
        {
        	LomoFilter.drawLomoFilter(basefilterProgram, basefilterBuffer.getID(),this.firstTempTexture.getID(), GlProgram.mVertexLocation,GlProgram.mTextureCoord,this.inputTextureHandles);
        	this.secondTempTexture = this.basefilterTexture;
        }
        else
        {
        	this.secondTempTexture = this.firstTempTexture;
        }
    }
    private void prepareCoolFilter()
    {
    	falconLog.d("COOL filter");
    	// The cool shader applies curves from the RGB of the lookup texture, then levels from its
    	// alpha, then x*1.25 - 0.12549 (0.5 becomes 0.49951), and keeps 54.9 percent of the
    	// original color.
    	if(hasChangeFilter==true)
     	{
     		hasChangeFilter = false;
     		if(basefilterProgram!=null)
     		{
     			basefilterProgram.release();
     		}
     		//COOL filter shader 	 
     		 basefilterProgram = new GlProgram(" attribute highp vec4 position;\n" +
" attribute highp vec4 inputTextureCoordinate;\n" +
" \n" +
" varying highp vec2 textureCoordinate;\n" +
" \n" +
" void main()\n" +
" {\n" +
"     gl_Position = position;\n" +
"     textureCoordinate = inputTextureCoordinate.xy;\n" +
" }"," varying highp vec2 textureCoordinate;\n" +
" precision highp float;\n"+
" \n" +
" uniform sampler2D inputImageTexture;\n" +
" uniform sampler2D inputImageTexture2;\n" +
" \n" +
" void main()\n" +
"{\n" +
"    lowp vec4 textureColor;\n" +
"    lowp vec4 textureColorOri;\n" +
"    \n" +
"    float xCoordinate = textureCoordinate.x;\n" +
"    float yCoordinate = textureCoordinate.y;\n" +
"    \n" +
"    highp float redCurveValue;\n" +
"    highp float greenCurveValue;\n" +
"    highp float blueCurveValue;\n" +
"    \n" +
"    textureColor = texture2D( inputImageTexture, vec2(xCoordinate, yCoordinate));\n" +
"    textureColorOri = textureColor;\n" +
"    // step1 curve\n" +
"    redCurveValue = texture2D(inputImageTexture2, vec2(textureColor.r, 0.0)).r;\n" +
"    greenCurveValue = texture2D(inputImageTexture2, vec2(textureColor.g, 0.0)).g;\n" +
"    blueCurveValue = texture2D(inputImageTexture2, vec2(textureColor.b, 0.0)).b;\n" +
"    // step2 level\n" +
"    redCurveValue = texture2D(inputImageTexture2, vec2(redCurveValue, 0.0)).a;\n" +
"    greenCurveValue = texture2D(inputImageTexture2, vec2(greenCurveValue, 0.0)).a;\n" +
"    blueCurveValue = texture2D(inputImageTexture2, vec2(blueCurveValue, 0.0)).a;\n" +
"    // step3 brightness/constrast adjust\n" +
"    redCurveValue = redCurveValue * 1.25 - 0.12549;\n" +
"    greenCurveValue = greenCurveValue * 1.25 - 0.12549;\n" +
"    blueCurveValue = blueCurveValue * 1.25 - 0.12549;\n" +
"    //redCurveValue = (((redCurveValue) > (1.0)) ? (1.0) : (((redCurveValue) < (0.0)) ? (0.0) : (redCurveValue)));\n" +
"    //greenCurveValue = (((greenCurveValue) > (1.0)) ? (1.0) : (((greenCurveValue) < (0.0)) ? (0.0) : (greenCurveValue)));\n" +
"    //blueCurveValue = (((blueCurveValue) > (1.0)) ? (1.0) : (((blueCurveValue) < (0.0)) ? (0.0) : (blueCurveValue)));\n" +
"    // step4 normal blending with original\n" +
"    textureColor = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0);\n" +
"    textureColor = (textureColorOri - textureColor) * 0.549 + textureColor;\n" +
"    \n" +
"    gl_FragColor = vec4(textureColor.r, textureColor.g, textureColor.b, 1.0);\n" +
"}");
     		 
     		 // The lookup comes from FilterColorManager rather than from a drawable.
     		 tempTexture  = FilterColorManager.getCoolTexture();
     		 
     		 if(this.tempTexture!=null){
     			this.inputTextureHandles[0] = this.tempTexture.getID();
     		 }
     	}
    	// Only handle 0 is needed.
    	if(this.inputTextureHandles[0] != -1)
        {
        	CoolFilter.drawCoolFilter(basefilterProgram, basefilterBuffer.getID(),this.firstTempTexture.getID(), GlProgram.mVertexLocation,GlProgram.mTextureCoord,this.inputTextureHandles);
        	this.secondTempTexture = this.basefilterTexture;
        }
        else
        {
        	this.secondTempTexture = this.firstTempTexture;
        }
    }
    
    private void perpareCommonFilter(String fileShadersString,int  drawableColorId)
    {
    	
    	// Shared setup for single-lookup filters 1, 2, 3 and 7; the caller passes the fragment
    	// shader and the drawable for the lookup texture.
    	if(hasChangeFilter==true)
     	{
     		hasChangeFilter = false;
     		if(basefilterProgram!=null)
     		{
     			basefilterProgram.release();
     		}
     		//通用查表滤镜
     		 basefilterProgram = new GlProgram(" attribute highp vec4 position;\n" +
" attribute highp vec4 inputTextureCoordinate;\n" +
" \n" +
" varying highp vec2 textureCoordinate;\n" +
" \n" +
" void main()\n" +
" {\n" +
"     gl_Position = position;\n" +
"     textureCoordinate = inputTextureCoordinate.xy;\n" +
" }",fileShadersString);
     		
     		 // A failed load leaves tempTexture null, so handle 0 stays at the -1 that
     		 // drawFilter_falcon set.
     		 this.tempTexture = null;
    		
     		 this.tempTexture  = bitmap2Texture0(drawableColorId);
     		 
     		 if(this.tempTexture!=null){
     			this.inputTextureHandles[0] = this.tempTexture.getID();
     		 }
     	}
    	// Draws with the first lookup handle only.
    	if(this.inputTextureHandles[0] != -1)
        {
        	CommonFilter.drawCommonFilter(basefilterProgram, basefilterBuffer.getID(),this.firstTempTexture.getID(), GlProgram.mVertexLocation,GlProgram.mTextureCoord,this.inputTextureHandles);
        	this.secondTempTexture = this.basefilterTexture;
        }
        else
        {
        	this.secondTempTexture = this.firstTempTexture;
        }
    }
    
	private void drawFilter_falcon(int filterKind)
	{
		// Maps filterKind to a filter. Every case leaves its result in secondTempTexture, falling
		// back to firstTempTexture when a lookup texture is missing.
		falconLog.d("drawFilter_falcon:"+filterKind);
		String filterVersionShader = "";
		// Clears all lookup handles on a change, so the new program is never drawn with the
		// previous filter's textures. This must happen here, before the prepare methods clear the
		// same flag.
		if(hasChangeFilter==true)
     	{
			falconLog.d("drawFilter_falcon:"+"hasChangeFilter");
			texture_temp = null;
			inputTextureHandles[0] = -1;
			inputTextureHandles[1] = -1;
			inputTextureHandles[2] = -1;
			inputTextureHandles[3] = -1;
			inputTextureHandles[4] = -1;
     	}
		// Fragment shader strings are built on every call, but a program is compiled only when the
		// filter changes.
		switch (filterKind) {
		case 1://SHENSE
			// Per-channel lookup at row 0.5, e.g. a red of 0.25 takes the red of the lookup texel
			// at (0.25, 0.5). Cases 3 and 7 use the same shader with other lookup textures.
			filterVersionShader = "precision highp float;\n"+
				"varying highp vec2 textureCoordinate;\n"+
				"uniform sampler2D inputImageTexture;\n"+
				"uniform sampler2D inputImageTexture2;\n"+
					"void main()\n"+
					"{\n"+
					"vec4 value = texture2D(inputImageTexture, textureCoordinate);\n"+
					"float r = texture2D(inputImageTexture2, vec2(value.r, 0.5)).r;\n"+
					"float g = texture2D(inputImageTexture2, vec2(value.g, 0.5)).g;\n"+
					"float b = texture2D(inputImageTexture2, vec2(value.b, 0.5)).b;\n"+
					"gl_FragColor = vec4(r,g,b,1.0);\n"+
					"}";
			// charmcolor drawable as the lookup.
			perpareCommonFilter(filterVersionShader,R.drawable.charmcolor);
			break;
		case 2://CJQY
			// Sends each pixel through an XYZ and Lab-style round trip clamped to 0..1, maps the
			// channels through the lookup texture, then applies MTSelectiveColor for the cyan (5)
			// and blue (3) ranges and subtracts the offsets it accumulated.
			filterVersionShader = "  precision highp float;\n"+
				"  varying highp vec2 textureCoordinate; \n"+
				"  uniform sampler2D inputImageTexture;  \n"+
				"  uniform sampler2D inputImageTexture2;  \n"+
				"  vec4 MTSelectiveColor(vec4 baseColor,float iMin, float iMid, float iMax, vec4 disCMY, float Cv, float Mv, float Yv,int nIndex)   \n"+
				"  {\n"+
				"  int isDo = 0;    \n"+
				"  float iLim;\n"+
				"  if (nIndex == 1)//red     \n"+
				"  {\n"+
				"  if ((baseColor.r>baseColor.g)&&(baseColor.r>baseColor.b))\n"+
				"  {   \n"+
				"  isDo = 1;    \n"+
				"  iLim=(iMax-iMid);\n"+
				"  }     \n"+
				"  }     \n"+
				"  else if (nIndex == 3 )//blue     \n"+
				"  {        \n"+
				"  if ((baseColor.b>baseColor.g)&&(baseColor.b>baseColor.r))\n"+
				"  {    \n"+
				"  isDo = 1;    \n"+
				"  iLim=(iMax-iMid);        \n"+
				"  }  \n"+
				"  }     \n"+
				"  else if (nIndex == 4)//yello    \n"+
				"  {\n"+
				"  if ((baseColor.b<baseColor.g)&&(baseColor.b<baseColor.r))\n"+
				"  {   \n"+
				"  isDo = 1;    \n"+
				"  iLim = (iMid-iMin);\n"+
				"  }     \n"+
				"  }     \n"+
				"  else if(nIndex == 5)//cyan     \n"+
				"  {\n"+
				"  if ((baseColor.r<baseColor.g)&&(baseColor.r<baseColor.b))        \n"+
				"  {    \n"+
				"  isDo = 1;   \n"+
				"  iLim=iMid-iMin; \n"+
				"  }     \n"+
				"  }     \n"+
				"  else if (nIndex == 7) //white    \n"+
				"  {\n"+
				"  if ((baseColor.r>0.5)&&(baseColor.g>0.5)&&(baseColor.b>0.5))\n"+
				"  {    \n"+
				"  isDo = 1;    \n"+
				"  iLim=(iMin-0.5)*2.0;\n"+
				"  }     \n"+
				"  }     \n"+
				"  if (isDo == 1)     \n"+
				"  {\n"+
				"  float nTotal = iLim;\n"+
				"  //follow is same\n"+
				"  float iInc;\n"+
				"  float iDec;\n"+
				"  float iValue;\n"+
				"  if (Cv!=0.0)       \n"+
				"  {  \n"+
				"  iInc=(iLim*baseColor.r);   \n"+
				"  iDec=nTotal-iInc;   \n"+
				"  if (baseColor.r>0.5)       \n"+
				"  iInc=iDec;    \n"+
				"  iValue=Cv>0.0?(iInc*Cv):(iDec*Cv);\n"+
				"  disCMY.r += iValue;\n"+
				"  }        \n"+
				"  if (Mv!=0.0) \n"+
				"  {   \n"+
				"  iInc=(iLim*baseColor.g);  \n"+
				"  iDec=nTotal-iInc;    \n"+
				"  if (baseColor.g>0.5)        \n"+
				"  iInc=iDec;   \n"+
				"  iValue=Mv>0.0?(iInc*Mv):(iDec*Mv);   \n"+
				"  disCMY.g += iValue;\n"+
				"  }\n"+
				"  if (Yv!=0.0)    \n"+
				"  { \n"+
				"  iInc=iLim*baseColor.b;    \n"+
				"  iDec=nTotal-iInc;       \n"+
				"  if (baseColor.b>0.5)        \n"+
				"  iInc=iDec;  \n"+
				"  iValue=Yv>0.0?(iInc*Yv):(iDec*Yv);   \n"+
				"  disCMY.b += iValue;        \n"+
				"  }    \n"+
				"  }    \n"+
				"  return disCMY;   \n"+
				"  }  \n"+
				"  vec4 ABaoColor(vec4 oral) \n"+
				"  {     \n"+
				"  float fL;\n"+
				"  float fA;\n"+
				"  float fBLab;  \n"+
				"  float fR = oral.r;\n"+
				"  float fG = oral.g;\n"+
				"  float fB = oral.b;      \n"+
				"  float fX = 0.431 * fR + 0.342 * fG + 0.178 * fB;   \n"+
				"  float fY = 0.222 * fR + 0.707 * fG + 0.071 * fB;    \n"+
				"  float fZ = 0.020 * fR + 0.130 * fG + 0.939 * fB;        \n"+
				"  float tx = fX / 0.951;float ty = fY;float tz = fZ / 1.089;    \n"+
				"  float fTx;float fTy;float fTz;float fLight;  \n"+
				"  if (ty > 0.008856)      \n"+
				"  {   \n"+
				"  fTy = pow(ty, 0.333333);\n"+
				"  fLight = 116.0 * fTy - 16.0;    \n"+
				"  }      else\n"+
				"  {\n"+
				"  fTy = 7.78 * ty + 0.137931;      \n"+
				"  fLight = 903.3 * ty;    \n"+
				"  }   \n"+
				"  fTx = (tx > 0.008856) ? pow(tx, 0.333333) : 7.78 * tx + 0.137931;    \n"+
				"  fTz = (tz > 0.008856) ? pow(tz, 0.333333) : 7.78 * tz + 0.137931;     \n"+
				"  fL = fLight * 1.0038;     \n"+
				"  fA = (fTx - fTy) * 500.0 ;   \n"+
				"  fBLab = fA;  \n"+
				"  float fHa;float fHb;float fSqyyn;   \n"+
				"  float fP = (fL + 16.0) / 116.0;        \n"+
				"  float fYyn = fP * fP * fP;        \n"+
				"  if (fYyn > 0.008856)     \n"+
				"  {\n"+
				"  fY = fYyn;\n"+
				"  fHa = (fP + fA / 500.0);    \n"+
				"  fX = 0.951 * fHa * fHa * fHa;    \n"+
				"  fHb = (fP - fBLab / 200.0);   \n"+
				"  fZ = 1.089 * fHb * fHb * fHb;   \n"+
				"  }     \n"+
				"  else   \n"+
				"  {\n"+
				"  fY = fL / 903.3;  \n"+
				"  fSqyyn = pow(fL / 903.3, 0.333333);    \n"+
				"  fHa = fA / 500.0 / 7.787 + fSqyyn; \n"+
				"  fX = 0.951 * fHa * fHa * fHa;      \n"+
				"  fHb = fSqyyn - fBLab /200. / 7.787;\n"+
				"  fZ = 1.089 * fHb * fHb * fHb; \n"+
				"  }  \n"+
				"  fR =  3.063 * fX - 1.393 * fY - 0.476 * fZ;    \n"+
				"  fG = -0.969 * fX + 1.876 * fY + 0.042 * fZ;       \n"+
				"  fB  =  0.068 * fX - 0.229 * fY + 1.069 * fZ;  \n"+
				"  fR = max(0.0, min(1.0, fR));     \n"+
				"  fG = max(0.0, min(1.0, fG));     \n"+
				"  fB = max(0.0, min(1.0, fB));  \n"+
				"  oral.r = fR;  \n"+
				"  oral.g = fG; \n"+
				"  oral.b = fB;  \n"+
				"  oral.r = texture2D( inputImageTexture2, vec2(oral.r,0.5)).r;  \n"+
				"  oral.g = texture2D( inputImageTexture2, vec2(oral.g,0.5)).g;   \n"+
				"  oral.b = texture2D( inputImageTexture2, vec2(oral.b,0.5)).b;       \n"+
				"  mediump vec4 disCMY;    \n"+
				"  mediump vec4 baseColor;       \n"+
				"  mediump float iMin;        \n"+
				"  mediump float iMid;    \n"+
				"  mediump float iMax;  \n"+
				"  mediump float isRelative;\n"+
				"  baseColor= oral;    \n"+
				"  disCMY=vec4(0.0);  \n"+
				"  iMin=min(baseColor.r,min(baseColor.g,baseColor.b));\n"+
				"  iMax=max(baseColor.r,max(baseColor.g,baseColor.b)); \n"+
				"  iMid=iMin;   \n"+
				"  if ((baseColor.r>iMin)&&(baseColor.r<iMax)) iMid=baseColor.r;     \n"+
				"  else     \n"+
				"  if ((baseColor.g>iMin)&&(baseColor.g<iMax)) iMid=baseColor.g;      \n"+
				"  else    \n"+
				"  if ((baseColor.b>iMin)&&(baseColor.b<iMax)) iMid=baseColor.b;  \n"+
				"  disCMY=MTSelectiveColor(baseColor,iMin,iMid,iMax,disCMY,0.0,0.0,0.5,5);\n"+
				"  disCMY=MTSelectiveColor(baseColor,iMin,iMid,iMax,disCMY,0.0,-1.0,1.0,3);   \n"+
				"  oral.r=clamp(baseColor.r-disCMY.x,0.0,1.0);\n"+
				"  oral.g=clamp(baseColor.g-disCMY.y,0.0,1.0); \n"+
				"  oral.b=clamp(baseColor.b-disCMY.z,0.0,1.0);\n"+
				"  return oral;  } \n"+
				"  void main()  {\n"+
				"  mediump vec4 oralData =texture2D(inputImageTexture, textureCoordinate);   \n"+
				"  oralData = ABaoColor(oralData);    \n"+
				"  gl_FragColor = oralData;    \n"+
				"  }\n";
			// orangecolor drawable as the lookup.
			perpareCommonFilter(filterVersionShader,R.drawable.orangecolor);
		    break;	
		case 3://XHYH
			// Same shader as case 1, with the sunshinecolor lookup.
			filterVersionShader = "precision highp float;\n"+
					"varying highp vec2 textureCoordinate;\n"+
					"uniform sampler2D inputImageTexture;\n"+
					"uniform sampler2D inputImageTexture2;\n"+
					"void main()\n"+
					"{\n"+
					"vec4 value = texture2D(inputImageTexture, textureCoordinate);\n"+
					"float r = texture2D(inputImageTexture2, vec2(value.r, 0.5)).r;\n"+
					"float g = texture2D(inputImageTexture2, vec2(value.g, 0.5)).g;\n"+
					"float b = texture2D(inputImageTexture2, vec2(value.b, 0.5)).b;\n"+
					"gl_FragColor = vec4(r,g,b,1.0);\n"+
					"}";
			perpareCommonFilter(filterVersionShader,R.drawable.sunshinecolor);
		 break;
		case 4://LOMO
			// Cases 4, 5, 6 and 8 use their own setup methods because their shaders or lookup
			// sources differ.
			prepareLomoFilter();
			 break;
		case 5://WALDEN
			prepareWalenFilter();
			break;
		case 6://COOL
			prepareCoolFilter();
			break;
		case 7://NEONXT
			filterVersionShader = "precision highp float;\n"+
					"varying highp vec2 textureCoordinate;\n"+
					"uniform sampler2D inputImageTexture;\n"+
					"uniform sampler2D inputImageTexture2;\n"+
					"void main()\n"+
					"{\n"+
					"vec4 value = texture2D(inputImageTexture, textureCoordinate);\n"+
					"float r = texture2D(inputImageTexture2, vec2(value.r, 0.5)).r;\n"+
					"float g = texture2D(inputImageTexture2, vec2(value.g, 0.5)).g;\n"+
					"float b = texture2D(inputImageTexture2, vec2(value.b, 0.5)).b;\n"+
					"gl_FragColor = vec4(r,g,b,1.0);\n"+
					"}";
			perpareCommonFilter(filterVersionShader,R.drawable.icecolor);
			 break;
		case 8://Gray filter
			prepareGrayfilter();
			 break;
		// Unknown kinds pass the first stage result through; values of 0 or below never get here,
		// because callers test filterType > 0 first.
		default:
			//didn't find the filter kind
			this.secondTempTexture =  this.firstTempTexture;
			break;
		}
	}
	
    //从bitmap获取texture
	private GlTexture bitmap2Texture0(int value){
    	// Loads a drawable from the bundle resources, converts it to a bitmap and uploads it as a
    	// texture, which is also kept in tempTexture. Any exception, including missing resources,
    	// is logged and returns null.
    	GlTexture tempResultGlTexture = null;
    
    	try{
    	// Keeps the drawable in drawable_2 as well.
    	drawable_2 = resource.getDrawable(value);
    	Bitmap materialBitmap = fileUtil.drawableToBitmap(drawable_2);
    	if(materialBitmap!=null){
    		this.tempTexture = new GlTexture(materialBitmap);
    	}else{
    		this.tempTexture =null;
    	}
    	}
    	catch(Exception e)
    	{
    		falconLog.e("bitmap2Texture0："+e.getMessage());
    		falconLog.seed(className, falconLog.BMP2TEXTURE_FAIL);
    		return tempResultGlTexture;
    	}
        // Null when the bitmap conversion returned null.
        tempResultGlTexture = this.tempTexture;
        return tempResultGlTexture;
        
	}
	
	private GlProgram findGaussProgram(int rad)
    {
        // Builds a blur program for the given radius; both shaders are generated by GlFilter with
        // the same radius and second argument.
        return new GlProgram(GlFilter.getVertexShaderForOptimizedBlurOfRadius(rad, 2),GlFilter.getFragmentShaderForOptimizedBlurOfRadius(rad, 2));      
    }
	
	private void drawQuPai()
	{
		// Same two blur passes as in draw, with a step of sqrt(2) over the crop width and height.
		BeautySkinning.drawSecondGaussTexture(this._GaussProgram, this._GaussFrameBuffer1.getID(), this._CameraTexture.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord,
				(float) Math.sqrt(2) / this._Crop.width(), (float) Math.sqrt(2) / this._Crop.height(), this._Crop.width(), this._Crop.height());
		BeautySkinning.drawSecondGaussTexture(this._GaussProgram, this._GaussFrameBuffer2.getID(), this._GaussTexture1.getID(), GlProgram.mVertexLocation, GlProgram.mTextureCoord,
                (float) Math.sqrt(2) / this._Crop.width(), (float) Math.sqrt(2) / this._Crop.height(), this._Crop.width(), this._Crop.height());
		
		// The third pass combines the camera copy, the blurred image and _SmoothTexture into
		// quPaiBeautyTexture, not into the output.
		BeautySkinning.drawThirdSmoothLevelTexture(this._SmoothProgram,this.quPaiFrameBuffer.getID(),this._CameraTexture.getID(),this._GaussTexture2.getID(),this._SmoothTexture.getID(),GlProgram.mVertexLocation, GlProgram.mTextureCoord,this._Crop.width(),this._Crop.height());
	}

	public void setType(int inputtype)
	{
		// Must come before realize, because realize, setInputSize and unrealize decide by bizType
		// which targets exist.
		this.bizType = inputtype;
		falconLog.i("beautyRender inputtype:"+this.bizType);
	}
	
	/**
	 * Reads the currently bound framebuffer at width by height into saveTexture; a later capture
	 * releases the old copy first, so it is copied afresh.
	 */
	public void copyTexture(int width,int height)
	{
		Bitmap cameraBitmap  = null;
    	// Makes a new texture and framebuffer on each call; chartlet calls this only when
    	// saveTexture is null.
    	cameraBitmap = GLES20Util.readPixelsNew(width, height);
    	saveTexture = new GlTexture(cameraBitmap);
    	
    	saveTextureFrameBuffer = new GlFrameBuffer(saveTexture.getID());

	}
}
