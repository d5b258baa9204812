/*
 * Wraps a response body so that reading it reports the bytes read so far, the total length and
 * whether the end was reached to a FileRequst listener.
 */
package com.zenriro.common.okhttpclient;

import com.zenriro.common.okhttpclient.request.FileRequst;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
	private BufferedSource progressSource;
	private ResponseBody delegate;
	private FileRequst.ProgressResponseListener progressListener;

	protected ProgressResponseBody(ResponseBody delegate, FileRequst.ProgressResponseListener progressListener) {
		this.delegate = delegate;
		this.progressListener = progressListener;
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public BufferedSource source() {
		// Built once and kept, so repeated source() calls share one buffer and one running count.
		if (progressSource == null) {
			progressSource = Okio.buffer(new ProgressSource(delegate.source()));
		}
		return progressSource;
	}

	@Override
	public long contentLength() {
		return delegate.contentLength();
	}

	class ProgressSource extends ForwardingSource {
		private long bytesRead = 0L;

		public ProgressSource(Source delegate) {
			super(delegate);
		}

		@Override
		public long read(Buffer sink, long byteCount) throws IOException {
			long bytesReadOnce = super.read(sink, byteCount);
			// read returns -1 at the end, and that is not added to the count.
			if (bytesReadOnce > 0) {
				bytesRead += bytesReadOnce;
			}
			if (progressListener != null) {
				// Called on every read, the last one with the done flag set. The total is -1 when
				// the length is unknown, and the count can run ahead of the consumer because the
				// buffer pulls in whole segments.
				progressListener.onResponseProgress(bytesRead, contentLength(), bytesReadOnce < 0);
			}
			return bytesReadOnce;
		}
	}
}
