/*
 * Uploads a file as a multipart request to the log upload URL, using the context held by AuthSdk
 * for both the network check and the Volley client queue. Headers are built from a nonce, a
 * request id and the file's text, while the body carries the file's bytes from readBytes. Failures
 * found before sending go straight to errorListener, and the response arrives through the given
 * listeners.
 */
package com.torderix.upload;

import android.content.Context;

import com.torderix.a.a.cache.AuthSdk;
import com.android.volley.Response;
import com.android.volley.NetworkError;
import com.torderix.qrcode.model.BaseResponse;
import com.torderix.net.request.RequestHeaders;
import com.torderix.net.request.sign.NetworkStatus;
import com.torderix.net.request.sign.SignParams;
import com.torderix.net.request.sign.TimestampUtils;
import com.torderix.net.request2.ApiException;
import com.torderix.net.request2.ClientHolder;
import com.torderix.net.request2.MultipartRequest;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.FileUtil2;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.request.QrCodeUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传文件
 */
public class FileUploader extends RequestHeaders {
    /**
     * Returns null until AuthSdk.initialize2 has stored a context.
     */
    private static Context getContext() {
        return AuthSdk.getContext();
    }

    /**
     * 上传
     *
     * @param file 文件
     */
    public static void upload(File file, final Response.Listener<BaseResponse> listener, Response.ErrorListener errorListener) {

        //检查网络状态
        if (!NetworkStatus.isConnected(getContext())) {
            //网络不可用
            if (errorListener != null) {
                // With no connection, a NetworkError is reported and the file is never read; when
                // errorListener is null, the failure is dropped.
                errorListener.onErrorResponse(new NetworkError());
            }
        } else {
            if (!ObjectUtils.isNull(file) && file.exists()) {

                String path = QrCodeUrls.logUploadUrl;
                // The file is read twice: once as text for the signed headers and once as bytes
                // for the body.
                String data = FileUtil2.readText(file);
                //获取请求头参数
                Map<String, String> headers = buildUploadHeaders(SignParams.generateNonce(), TimestampUtils.generateRequestId(), data);
                Map<String, String> params = new HashMap<>();

                params.put("filename", file.getName());
                Map<String, MultipartRequest.FilePart> byteFile = new HashMap<>();

                //获取文件字节流
                MultipartRequest.FilePart filePart = new MultipartRequest.FilePart(file.getName(), readBytes(file), "application/zip");
                // The part is labelled application/zip and sent under the form field "file", and
                // the file name is also sent as the filename parameter.
                byteFile.put("file", filePart);

                MultipartRequest<BaseResponse> request = new MultipartRequest<>(path, BaseResponse.class,
                        headers, params, byteFile,
                        listener, errorListener);

                ClientHolder.getInstance().getClient(getContext().getApplicationContext()).add(request);
            } else {
                if (errorListener != null) {
                    // A null or missing file is reported as PARAMETER_ERROR.
                    errorListener.onErrorResponse(new ApiException(ErrorCode.PARAMETER_ERROR.getCode(), "文件为空"));
                }
            }
        }
    }

    //根据文件读取转换成字节流

    public static byte[] readBytes(File file) {
        // Returns null when the file cannot be opened or read; the exception is only printed.
        byte[] data = null;
        try (FileInputStream in = new FileInputStream(file);//在try里面定义，最后释放
                //缓冲区
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            //设置缓冲区大小
            byte[] buf = new byte[1024];
            //判断是否到了读取的结尾位置
            int len = -1;
            // read returns -1 at end of file, which ends the loop; a zero-length file yields an
            // empty array.
            while ((len = in.read(buf)) > 0) {
                //向输出流中存进数据
                out.write(buf, 0, len);
            }
            data = out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //这个就是需要上传的文件流
        return data;
    }
}
