// Stand-in for the game's records server (not rebuilt): POST /biz/gameuserrecords/add on 127.0.0.1 keeps each
// record and answers {"data": that gameUserId's total eCPM so far}.
package recordserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordsServer {
    public static final String PATH = "/biz/gameuserrecords/add";
    public final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Starts on a free port of 127.0.0.1. */
    public RecordsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, exchange -> {
            int status = 200;
            String answer;
            try {
                JSONObject record = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                BigDecimal total = new BigDecimal(record.getString("ecpm"));
                for (JSONObject earlier : records) {
                    if (earlier.optString("gameUserId").equals(record.optString("gameUserId"))) {
                        total = total.add(new BigDecimal(earlier.getString("ecpm")));
                    }
                }
                records.add(record);
                answer = new JSONObject().put("data", total.toPlainString()).toString();
            } catch (Exception e) {
                status = 400;
                answer = "{\"msg\":\"bad record\"}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + PATH; }

    public void stop() { server.stop(0); }
}
