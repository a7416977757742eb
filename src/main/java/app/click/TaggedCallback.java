/*
 * Holds a mode and an untyped target and serves as several unrelated callbacks, each casting
 * target to the type its path needs. The paths run storage work, clean up a crash report once its
 * enqueue Task finishes, upload a log batch over HTTP, set up a request builder, and handle popup
 * menu clicks for the main activity. Calling a path whose cast doesn't fit the target throws
 * ClassCastException.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import com.google.firebase.encoders.EncodingException;

import app.tasks.FileSource;
import app.util2.MessageHelper;
import builders.BatchBuilder;
import config.ConfigChain.ScheduledTaskOwner;
import data.EventBuffer;
import idu.com.radio.radyoturk.ReportIssueActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import json.JsonEncoderConfig;
import json.JsonWriterEncoder;
import logging.CrashLogger;
import logs.TransportLog;
import model.BatchRequest;
import model.LogResponse;
import androidx.appcompat.widget.PopupMenu;
import request.LogRequest;
import request.RequestConfig;
import storage.StorageWork;
import sync.SyncGuard.AdLoadCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import transport.HttpBackend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaggedCallback
		implements PopupMenu.OnMenuItemClickListener, AdLoadCallback, Continuation, ScheduledTaskOwner {

	/**
	 * Read only by configure; the other paths depend only on the target's type.
	 */
	public final int mode;
	public final Object target;

	public TaggedCallback(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public Object execute() {
		return ((StorageWork) target).perform();
	}

	@Override
	public Object then(Task task) {
		// A failed task is only logged, its report file is left in place, and false is returned.
		if (task.isSuccessful()) {
			FileSource fileSource = (FileSource) task.getResult();
			CrashLogger logger = CrashLogger.INSTANCE;
			logger.debug("Crashlytics report successfully enqueued to DataTransport: " + fileSource.getName());
			File file = fileSource.getFile();
			// A failed delete only logs a warning; the result is still true because the enqueue
			// itself succeeded.
			if (file.delete()) {
				logger.debug("Deleted report file: " + file.getPath());
			} else {
				logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
			}
			return true;
		}
		Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
				task.getException());
		return false;
	}

	/**
	 * Sends the request as one gzipped JSON POST and maps the reply to a Response of status code,
	 * redirect URL and next-request millis. Redirects keep the Location URL, other non-200 codes
	 * keep only the code, and 200 reads nextRequestMillis from the body, which may be gzipped.
	 */
	public HttpBackend.Response sendRequest(Object requestObject) throws IOException {
		HttpBackend.Request request = (HttpBackend.Request) requestObject;
		HttpBackend backend = (HttpBackend) target;
		URL url = request.url;
		String requestTag = TransportLog.tag("CctTransportBackend");
		// Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for that
		// tag.
		if (Log.isLoggable(requestTag, 4)) {
			Log.i(requestTag,
					String.format("Making request to: %s", url));
		}
		HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
		// The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(backend.readTimeout);
		connection.setDoOutput(true);
		// Redirects are not followed here; 301, 302 and 307 are handed back to the caller with
		// their Location.
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
		connection.setRequestProperty("Content-Encoding", "gzip");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept-Encoding", "gzip");
		String apiKey = request.apiKey;
		if (apiKey != null) {
			connection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}
		// Only failures while sending the body are turned into 500/400 responses.
		try {
			// getOutputStream opens the connection, so connect failures surface inside this try.
			OutputStream output = connection.getOutputStream();
			try {
				OutputStream gzipped = new GZIPOutputStream(output);
				try {
					EventBuffer buffer = backend.encoder;
					BatchRequest body = request.body;
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipped));
					JsonEncoderConfig jsonConfig = (JsonEncoderConfig) buffer.config;
					JsonWriterEncoder encoder = new JsonWriterEncoder(writer, jsonConfig.objectEncoders,
							jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
					encoder.add(body);
					encoder.close();
					// The writer is flushed before gzipped.close(), so buffered text reaches the
					// gzip stream before its close writes the trailer.
					encoder.writer.flush();
				} catch (Throwable bodyFailure) {
					// On failure the gzip stream is still closed, and any close error is attached
					// as suppressed, as try-with-resources would do.
					try {
						gzipped.close();
					} catch (Throwable cause) {
						bodyFailure.addSuppressed(cause);
					}
					throw bodyFailure;
				}
				gzipped.close();
			} catch (Throwable streamFailure) {
				try {
					if (output != null) {
						output.close();
					}
				} catch (Throwable cause) {
					streamFailure.addSuppressed(cause);
				}
				throw streamFailure;
			}
			if (output != null) {
				output.close();
			}
		} catch (ConnectException | UnknownHostException e) {
			// ConnectException and UnknownHostException are caught first, so only other IO and
			// encoding errors fall to the 400 branch.
			TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
			return new HttpBackend.Response(500, null, 0L);
		} catch (EncodingException | IOException e) {
			TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
			return new HttpBackend.Response(400, null, 0L);
		}
		// From here on, IO errors are not mapped to a status and reach the caller.
		int responseCode = connection.getResponseCode();
		Integer statusCode = responseCode;
		String statusTag = TransportLog.tag("CctTransportBackend");
		if (Log.isLoggable(statusTag, 4)) {
			Log.i(statusTag,
					String.format("Status Code: %d", statusCode));
		}
		TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
		TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
		// A redirect returns its Location as a new URL with 0 as the millis.
		if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
			String location = connection.getHeaderField("Location");
			return new HttpBackend.Response(responseCode, new URL(location), 0L);
		}
		if (responseCode != 200) {
			return new HttpBackend.Response(responseCode, null, 0L);
		}
		InputStream input = connection.getInputStream();
		HttpBackend.Response response;
		try {
			InputStream source;
			// Only an exact "gzip" Content-Encoding triggers decompression; anything else is read
			// as it is.
			if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
				source = new GZIPInputStream(input);
			} else {
				source = input;
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(source));
				long serverTime = LogResponse.fromJson(reader).nextRequestMillis;
				response = new HttpBackend.Response(responseCode, null, serverTime);
			} catch (Throwable readFailure) {
				if (source != null) {
					try {
						source.close();
					} catch (Throwable cause) {
						readFailure.addSuppressed(cause);
					}
				}
				throw readFailure;
			}
			if (source != null) {
				source.close();
			}
		} catch (Throwable inputFailure) {
			if (input != null) {
				try {
					input.close();
				} catch (Throwable cause) {
					inputFailure.addSuppressed(cause);
				}
			}
			throw inputFailure;
		}
		if (input != null) {
			input.close();
		}
		return response;
	}

	@Override
	public void configure(RequestConfig.Builder builder) {
		// Mode 4 sets the builder's initial and current value to the target LogRequest's
		// logSource; every other mode casts the builder to BatchBuilder and resets it.
		switch (mode) {
			case 4: {
				LogRequest logRequest = (LogRequest) target;
				builder.setInitial(logRequest.logSource);
				builder.setCurrent(logRequest.logSource);
				break;
			}
			default: {
				((BatchBuilder) builder).reset();
				break;
			}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int menuItemYoutube = MainActivity.sharedState;
		MainActivity mainActivity = (MainActivity) target;
		int itemId = item.getItemId();
		if (itemId == 2131361870) {
			try {
				if (mainActivity.mainViewModel != null && mainActivity.mainViewModel.genre.getValue() != null) {
					// Sends a search intent limited to one app package, with the model's genre as
					// the query; if that app is absent, startActivity throws
					// ActivityNotFoundException and a message is shown.
					Intent intent = new Intent("android.intent.action.SEARCH");
					intent.setPackage("com.google.android.youtube");
					intent.putExtra("query", mainActivity.mainViewModel.genre.getValue());
					intent.setFlags(268435456);
					mainActivity.startActivity(intent);
					PreferencesManager preferencesManager = PreferencesManager.getInstance(mainActivity.getApplicationContext());
					// Each successful launch raises the stored page view count by one in both the
					// field and the preference, for example from 4 to 5.
					int numberOfPageViews = preferencesManager.getNumberPageviews() + 1;
					preferencesManager.numberPageviews = numberOfPageViews;
					preferencesManager.putInt2("NumberPageviews", numberOfPageViews);
				}
			} catch (ActivityNotFoundException e) {
				MessageHelper.showMessageRes(mainActivity.coordinatorView, 2131951660);
			}
		} else if (item.getItemId() == 2131361871) {
			try {
				if (mainActivity.mainViewModel != null && mainActivity.mainViewModel.imageUrl.getValue() != null) {
					String event = mainActivity.mainViewModel.imageUrl.getValue();
					// Blank URLs are skipped without a message, while any exception from parsing
					// or launching shows an error message.
					if (event != null && !event.trim().isEmpty()) {
						mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(event)));
						PreferencesManager preferencesManager = PreferencesManager.getInstance(mainActivity.getApplicationContext());
						int numberOfPageViews = preferencesManager.getNumberPageviews() + 1;
						preferencesManager.numberPageviews = numberOfPageViews;
						preferencesManager.putInt2("NumberPageviews", numberOfPageViews);
					}
				}
			} catch (Exception e) {
				MessageHelper.showMessageRes(mainActivity.coordinatorView, 2131951664);
			}
		} else {
			// The last known id opens ReportIssueActivity; any other id returns false, leaving the
			// click unconsumed.
			if (item.getItemId() != 2131361867) {
				return false;
			}
			mainActivity.startActivity(new Intent(mainActivity, ReportIssueActivity.class));
		}
		return true;
	}


	/**
	 * Fixes mode 5, which configure treats as a builder reset, and keeps the list as target.
	 */
	public TaggedCallback(BatchBuilder.Factory factory, List items) {
		mode = 5;
		target = items;
	}
}
