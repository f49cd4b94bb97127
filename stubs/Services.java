/*
 * Stand-in for the web services the app asks: one small HTTP server (the JDK's com.sun.net.httpserver)
 * answering geocoding requests in Google's Geocoding JSON shape and current-weather requests in
 * OpenWeatherMap's shape, from a data file of places (name,lat,lng,temperature,humidity,wind,conditions).
 * Run: java stubs/Services.java stubs/places.csv PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Services {
	public static void main(String[] args) throws IOException {
		List<String[]> places = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#")) places.add(line.split(","));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/maps/api/geocode/json", exchange -> {
			String address = query(exchange).get("address");
			String body = "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
			for (String[] place : places) {
				// Only a name equal to the address, ignoring case, is found, whereas Google's
				// geocoding also resolves partial addresses. A later equal line replaces an
				// earlier one.
				if (place[0].equalsIgnoreCase(address)) {
					body = "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"" + place[0]
							+ "\",\"geometry\":{\"location\":{\"lat\":" + place[1] + ",\"lng\":" + place[2] + "}}}]}";
				}
			}
			send(exchange, body);
		});
		server.createContext("/data/2.5/weather", exchange -> {
			Map<String, String> query = query(exchange);
			double lat = Math.toRadians(Double.parseDouble(query.get("lat")));
			double lon = Math.toRadians(Double.parseDouble(query.get("lon")));
			// Nearest by great-circle angle.
			String[] p = Collections.min(places, Comparator.comparingDouble(place -> {
				double placeLat = Math.toRadians(Double.parseDouble(place[1]));
				double placeLon = Math.toRadians(Double.parseDouble(place[2]));
				return -(Math.sin(lat) * Math.sin(placeLat) + Math.cos(lat) * Math.cos(placeLat) * Math.cos(lon - placeLon));
			}));
			send(exchange, "{\"name\":\"" + p[0] + "\",\"main\":{\"temp\":" + p[3] + ",\"humidity\":" + p[4]
					+ "},\"wind\":{\"speed\":" + p[5] + "},\"weather\":[{\"description\":\"" + p[6] + "\"}]}");
		});
		server.start();
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
		}
		return query;
	}

	static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
