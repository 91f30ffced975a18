package com.cisco.callcisco.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends one JSON request to a URL and keeps the response code and body. Execute blocks, so it
 * must run off the UI thread.
 */
public class RestClient {

	public enum RequestMethod {
		POST
	}

	private final String url;
	private final List<String[]> headers = new ArrayList<String[]>();
	private JSONObject json;
	private int responseCode;
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void AddHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	/**
	 * Sends the request with the JSON body and the headers. For a code outside 2xx the response
	 * is the body of the error stream. Network errors are thrown.
	 */
	public void Execute(RequestMethod method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method.name());
			connection.setRequestProperty("Content-Type", "application/json");
			for (String[] header : headers) {
				connection.setRequestProperty(header[0], header[1]);
			}
			if (json != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(json.toString().getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			responseCode = connection.getResponseCode();
			InputStream in = (responseCode / 100 == 2) ? connection.getInputStream() : connection.getErrorStream();
			response = (in == null) ? null : read(in);
		} finally {
			connection.disconnect();
		}
	}

	public String getResponse() {
		return response;
	}

	public int getResponseCode() {
		return responseCode;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
