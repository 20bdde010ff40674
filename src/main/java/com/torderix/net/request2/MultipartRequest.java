/*
 * Sends text fields and in-memory file contents as a multipart/form-data body and parses the JSON
 * reply into a class the caller picks. One boundary string, fixed per instance, is shared by
 * getBodyContentType, getHeaders and getBody, so the declared Content-Type always matches the
 * delimiters in the body. getBody writes the text parts first, then the file parts, then the
 * closing delimiter. Parse failures become ApiException errors with code 9999, and results go
 * straight to the listeners stored here.
 */
package com.torderix.net.request2;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.torderix.sdk.qrcode.net.toolbox.BaseRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MultipartRequest<T> extends BaseRequest<T> {

	private final Response.Listener<T> listener;
	private final Map<String, FilePart> fileParts;
	private final Map<String, String> bodyParams;
	/**
	 * Built once at construction, so repeated getBody calls and the Content-Type header use the
	 * same delimiter.
	 */
	private final String boundary = "apiclient-" + System.currentTimeMillis();
	private final Class<T> responseType;
	private final Map<String, String> headers;
	private final String boundaryDashes = "--";
	private final String crlf = "\r\n";
	private Response.ErrorListener errorListener;

	public static class FilePart {

		private String fileName;
		private byte[] content;
		private String contentType;

		public FilePart() {
		}

		public FilePart(String fileName, byte[] content, String contentType) {
			super();
			this.fileName = fileName;
			this.content = content;
			this.contentType = contentType;
		}

		public String getFileName() {
			return fileName;
		}

		public byte[] getContent() {
			return content;
		}

		public String getContentType() {
			return contentType;
		}

	}

	public MultipartRequest(String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
			Map<String, FilePart> fileParts, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(1, url, null, listener, errorListener);
		this.listener = listener;
		this.errorListener = errorListener;
		this.fileParts = fileParts;
		this.headers = headers;
		this.bodyParams = params;
		this.responseType = clazz;
	}

	private void writeFilePart(DataOutputStream request, FilePart uploadFile, String key) throws IOException {
		request.writeBytes(boundaryDashes + boundary + crlf);
		// The field name and file name go through the params encoding so non-ASCII characters
		// survive, while the Content-Type line below uses writeBytes, which keeps only the low
		// byte of each char.
		request.write(("Content-Disposition: form-data;" + " name=\"" + key + "\";" + " filename=\"" + uploadFile.getFileName() + "\"" + crlf).getBytes(getParamsEncoding()));
		if (uploadFile.getContentType() != null && !uploadFile.getContentType().trim().isEmpty()) {
			request.writeBytes("Content-Type: " + uploadFile.getContentType() + crlf);
		}
		request.writeBytes(crlf);

		// Content is copied in slices of at most 1 MiB: 2.5 MiB of data goes out as 1 MiB, 1 MiB
		// and 0.5 MiB, then available() returns 0, the zero-length read returns 0 and the loop
		// ends. Empty content writes no data but still gets its part headers and trailing CRLF.
		int bytesRead, bytesAvailable, bufferSize;
		int maxBufferSize = 1024 * 1024;

		ByteArrayInputStream fileInputStream = new ByteArrayInputStream(uploadFile.getContent());
		bytesAvailable = fileInputStream.available();
		bufferSize = Math.min(bytesAvailable, maxBufferSize);
		byte[] buffer = new byte[bufferSize];

		bytesRead = fileInputStream.read(buffer, 0, bufferSize);
		while (bytesRead > 0) {
			request.write(buffer, 0, bufferSize);
			bytesAvailable = fileInputStream.available();
			bufferSize = Math.min(bytesAvailable, maxBufferSize);
			bytesRead = fileInputStream.read(buffer, 0, bufferSize);
		}
		// Ends the data so the next boundary line starts on a line of its own.
		request.writeBytes(crlf);
	}

	private void writeTextPart(DataOutputStream request, String key, String value) throws IOException {
		request.writeBytes(boundaryDashes + boundary + crlf);
		request.write(("Content-Disposition: form-data; name=\"" + key + "\"" + crlf).getBytes(getParamsEncoding()));
		request.writeBytes(crlf);
		// The key and value are encoded with the params encoding, so non-ASCII text is kept.
		request.write((value + crlf).getBytes(getParamsEncoding()));
	}

	private void writeFileParts(DataOutputStream request, Map<String, FilePart> fileParts) throws IOException {
		for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
			FilePart filePart = entry.getValue();
			writeFilePart(request, filePart, entry.getKey());
		}
	}

	/**
	 * charset is used only in the error message; an UnsupportedEncodingException from any part
	 * becomes an unchecked RuntimeException, which getBody's IOException handler does not catch.
	 */
	private void writeTextParts(DataOutputStream request, Map<String, String> textParts, String charset) throws IOException {
		try {
			for (Map.Entry<String, String> entry : textParts.entrySet()) {
				writeTextPart(request, entry.getKey(), entry.getValue());
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: " + charset, e);
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;
		try {
			// Decodes with the charset named in the response headers and parses straight into
			// responseType, with no signature step.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			result = Response.success(JsonUtils.fromJson(json, responseType), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			SdkUtils.logDebug("parseNetworkResponse2: " + e.getMessage());
			result = Response.error(new ApiException("9999",
					"本地数据解析失败", "LUnsupportedEncodingException"));
		} catch (JsonSyntaxException e) {
			SdkUtils.logDebug("parseNetworkResponse3: " + e.getMessage());
			result = Response.error(new ApiException("9999",
					"本地数据解析失败", "JsonSyntaxException"));
		}
		return result;
	}

	/**
	 * @param response
	 *            Response from the network after a successful request.
	 */
	@Override
	protected void deliverResponse(T response) {
		// Forwards directly to the listener captured in the constructor.
		listener.onResponse(response);
	}

	/**
	 * @param error
	 *            Error details
	 */
	@Override
	public void deliverError(VolleyError error) {
		errorListener.onErrorResponse(error);
	}

	/**
	 * @return The HTTP headers
	 */
	@Override
	public Map<String, String> getHeaders() {
		// Content-Type is put into the same map that is returned, so a map supplied by the caller
		// is changed in place.
		Map<String, String> r = (this.headers != null ? this.headers : super.getHeaders());
		r.put("Content-Type", getBodyContentType());
		return r;
	}

	@Override
	protected Map<String, String> getParams() {
		return bodyParams;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data;boundary=" + boundary;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream request = new DataOutputStream(bos);

		try {
			// For params {a=1} the body is --B CRLF, Content-Disposition: form-data; name="a"
			// CRLF, CRLF, 1 CRLF, then --B-- CRLF, where B is the boundary. With no text or file
			// parts, only the closing delimiter is written.
			Map<String, String> textParts = getParams();
			if (textParts != null && textParts.size() > 0) {
				writeTextParts(request, textParts, getParamsEncoding());
			}

			Map<String, FilePart> fileParts = getFileParts();
			if (fileParts != null && fileParts.size() > 0) {
				writeFileParts(request, fileParts);
			}

			request.writeBytes(boundaryDashes + boundary + boundaryDashes + crlf);

			return bos.toByteArray();
		} catch (IOException e) {
			// Any IOException is printed, and the method then returns null instead of a body.
			e.printStackTrace();
		}
		return null;
	}

	protected Map<String, FilePart> getFileParts() {
		return fileParts;
	}

}// -- MultipartRequest<T> ends
