/*
 * writeTo wraps the given sink in a counting ProgressSink with a buffer on top, and the delegate
 * body writes through that buffer. Each chunk that reaches the sink updates a running byte count,
 * which becomes an integer percentage for the listener.
 */
package com.zenriro.common.okhttpclient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 自定义RequestBody，框架里面的RequestBody没有直接可供我们读取上传的字节数的方法。所以我们自定义一个RequestBody，这个
 * RequestBody接受别的RequestBody，然后把写入的工作交给别的RequestBody完成，而自己则作为一个代理， 可以统计写入的字节数，并用于计算上传进度。
 */
public class ProgressRequestBody extends RequestBody {
	/**
	 * Replaced on each writeTo, so a body written again, as on a retry, starts counting from zero.
	 */
	private ProgressSink progressSink;
	// 实际的待包装请求体
	private RequestBody delegate;
	// 进度回调接口
	private ProgressListener progressListener;

	/**
	 * 回调接口
	 * 
	 */
	public interface ProgressListener {
		void onRequestProgress(int progress);
	}

	public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
		this.delegate = delegate;
		this.progressListener = listener;
	}

	/**
	 * 重写调用实际的请求体的contentType
	 */
	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	/**
	 * 重写调用实际的请求体的contentLength
	 */
	@Override
	public long contentLength() throws IOException {
		try {
			return delegate.contentLength();
		} catch (Exception e) {
			// RequestBody's default contentLength is -1, and the sink turns that into a reported
			// progress of 0.
			return super.contentLength();
		}
	}

	/**
	 * 重写进行写入
	 */
	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		progressSink = new ProgressSink(sink);
		// 包装完成的BufferedSink
		BufferedSink bufferedSink = Okio.buffer(progressSink);
		// 写入
		delegate.writeTo(bufferedSink);
		// 必须调用flush，否则最后一部分数据可能不会被写入
		bufferedSink.flush();
	}

	class ProgressSink extends ForwardingSink {
		private long bytesWritten = 0L;

		public ProgressSink(Sink delegate) {
			super(delegate);
		}

		@Override
		public void write(Buffer source, long byteCount) throws IOException {
			super.write(source, byteCount);
			if (progressListener != null) {
				bytesWritten += byteCount;
				// The length is asked for on every write: with 2000 bytes in total and 500 written
				// so far, 500 / 2000 * 100 gives 25.
				float p = (bytesWritten / (float) contentLength() * 100);
				int progress = (int) p;
				// An unknown length of -1 makes the value negative, so the listener is told 0.
				if (progress < 0 || progress > 100) {
					progress = 0;
				}
				progressListener.onRequestProgress(progress);
			}
		}
	}
}
