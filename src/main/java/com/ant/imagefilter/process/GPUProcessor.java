/*
 * Runs frame processing on a private worker thread that owns an offscreen EGL context, and
 * delivers results on the looper supplied by the caller. The constructor starts the thread and
 * queues a start message; the worker then sets up EGL, calls onStart and posts onReady. Each
 * enqueue becomes a process message that subclasses handle in processFrame, and its result is
 * posted to callback.onResult. Because all messages share one queue, start runs before any frame
 * and release tears down EGL after the frame in progress.
 */
package com.ant.imagefilter.process;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.multimedia.gles.EglCore10;

import javax.microedition.khronos.egl.EGLSurface;

public abstract class GPUProcessor<Request, Response> {
  private final Callback<Request, Response> callback;
  private final Handler mainHandler;
  private HandlerThread workerThread;
  private ProcessHandler handler;
  private boolean started;
  private Throwable error;

  public GPUProcessor(Callback<Request, Response> callback, Looper mainLooper) {
    this.callback = callback;
    this.mainHandler = new Handler(mainLooper);
    // The instance's string form goes into the thread name, so each processor gets its own named
    // thread.
    workerThread = new HandlerThread("filter_thread" + this);
    workerThread.start();
    handler = new ProcessHandler(workerThread.getLooper());
    // Queued before the constructor returns, so it sits ahead of any enqueued frame and the EGL
    // context is current before the first processFrame.
    handler.sendEmptyMessage(ProcessHandler.MSG_START);
  }

  public final void enqueue(Request request) {
    handler.sendMessage(handler.obtainMessage(ProcessHandler.MSG_PROCESS, request));
  }

  public final void release() {
    handler.sendEmptyMessage(ProcessHandler.MSG_RELEASE);
  }

  protected void onStart() {
  }

  protected void onRelease() {
  }

  private void notifyReady() {
    // Posted so that started, error and onReady are touched only on the caller's thread.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        started = true;
        error = null;
        callback.onReady();
      }
    });
  }

  protected abstract Response processFrame(Request request);

  public interface Callback<Request, Response> {
    void onReady();

    void onResult(Response response);
  }

  private final class ProcessHandler extends Handler {
    public static final int MSG_START = 1;
    public static final int MSG_PROCESS = 2;
    public static final int MSG_RELEASE = 0;

    private Looper looper;

    private EglCore10 core;

    private EGLSurface surface;

    ProcessHandler(Looper looper) {
      super(looper);
      this.looper = looper;
    }

    @Override
    public final void handleMessage(Message msg) {
      final Object req = msg.obj;
      switch (msg.what) {
        case MSG_START:
          core = new EglCore10();
          // A 1x1 offscreen surface is enough to make the context current on this thread.
          surface = core.createOffscreenSurface(1, 1);
          core.makeCurrent(surface);

          onStart();
          notifyReady();
          break;
        case MSG_PROCESS:
          final Response resp = processFrame((Request) req);
          // The result is captured as a final local so the posted runnable can hand it to onResult
          // on the main looper.
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              callback.onResult(resp);
            }
          });
          break;
        case MSG_RELEASE:
          // Drops frames still queued, so none reach processFrame after the EGL objects below are
          // released.
          removeMessages(MSG_PROCESS);

          onRelease();
          core.releaseSurface(surface);
          core.release();
          try {
            // Quitting the looper ends the worker thread; messages sent after this are not
            // handled.
            looper.quit();
          } catch (Exception e) {
            Log.e("GPUProcessor", e.getMessage());
          }
          break;
      }
    }
  }
}
