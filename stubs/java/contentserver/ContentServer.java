/*
 * Stand-in for the app's content server (none can be had here): a small working replacement that
 * serves the folder tree under stubs/content over plain HTTP, at the host and port of
 * Constants.HOST_URL. Every answer is computed from those files:
 *   <path>/courseList     the node as ChildrenResponse reads it (a folder lists its children)
 *   <path>/true/download  a file's bytes
 *   <id>/privacy_policy   privacy_policy.html
 *   <id>/groupList        {"data":[{"name", "group_link"}]} from groups.tsv, one group a line
 * Anything else answers 404; a folder's listing leaves out names starting with '.'.
 */
package contentserver;

import com.example.joingroup.core.Constants;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ContentServer {

  private final Path content = Paths.get("stubs/content").toAbsolutePath();
  private final HttpServer server;

  private ContentServer() throws IOException {
    URI host = URI.create(Constants.HOST_URL);
    server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public static ContentServer start() throws IOException {
    return new ContentServer();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    String type = "application/json; charset=utf-8";
    byte[] body = null;
    int end = path.endsWith("/true/download") ? path.length() - "/true/download".length()
        : path.lastIndexOf('/');
    Path node = content.resolve(path.substring(0, Math.max(end, 0)));
    if (end > 0 && Files.exists(node)) {
      switch (path.substring(end + 1)) {
        case "true/download":
          if (Files.isRegularFile(node)) {
            body = Files.readAllBytes(node);
            type = URLConnection.guessContentTypeFromName(node.toString());
          }
          break;
        case "courseList":
          body = new Gson().toJson(describe(node, true)).getBytes(StandardCharsets.UTF_8);
          break;
        case "privacy_policy":
          body = Files.readAllBytes(content.resolve("privacy_policy.html"));
          type = "text/html; charset=utf-8";
          break;
        case "groupList":
          List<Map<String, String>> groups = new ArrayList<>();
          for (String line : Files.readAllLines(content.resolve("groups.tsv"))) {
            String[] group = line.split("\t");
            Map<String, String> json = new LinkedHashMap<>();
            json.put("name", group[0]);
            json.put("group_link", group[1]);
            groups.add(json);
          }
          body = new Gson().toJson(Collections.singletonMap("data", groups))
              .getBytes(StandardCharsets.UTF_8);
          break;
        default:
      }
    }
    if (body == null) {
      exchange.sendResponseHeaders(404, -1);
    } else {
      exchange.getResponseHeaders().set("Content-Type",
          type == null ? "application/octet-stream" : type);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
    exchange.close();
  }

  /** A node with its name, path and type; a folder, when asked, with its children too. */
  private Map<String, Object> describe(Path node, boolean withChildren) throws IOException {
    Map<String, Object> json = new LinkedHashMap<>();
    json.put("name", node.getFileName().toString());
    json.put("path", content.relativize(node).toString());
    json.put("type", Files.isDirectory(node) ? "folder" : "file");
    if (withChildren && Files.isDirectory(node)) {
      List<Object> children = new ArrayList<>();
      try (Stream<Path> list = Files.list(node).sorted()) {
        for (Path child : (Iterable<Path>) list::iterator) {
          if (!child.getFileName().toString().startsWith(".")) {
            children.add(describe(child, false));
          }
        }
      }
      json.put("children", children);
    }
    return json;
  }
}
