// Stand-in for the Discord client's local RPC socket: answers handshakes and pings, prints activities; typed close closes its clients.
package discord;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.channels.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Discord {
    /** Each activity that a client set, in the order they came. */
    public final BlockingQueue<JsonObject> activities = new LinkedBlockingQueue<>();
    private final List<SocketChannel> clients = new CopyOnWriteArrayList<>();

    /** Listens on discord-ipc-0 in the folder where Discord clients look for it. */
    public Discord() throws IOException {
        String dir = Stream.of("XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP").map(System::getenv).filter(Objects::nonNull).findFirst().orElse("/tmp");
        Path socket = Path.of(dir, "discord-ipc-0");
        Files.deleteIfExists(socket);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(socket));
        System.out.println("Discord stand-in listening on " + socket);
        new Thread(() -> {
            try {
                while (true) {
                    SocketChannel client = server.accept();
                    clients.add(client);
                    new Thread(() -> serve(client)).start();
                }
            } catch (IOException ignored) {
            }
        }).start();
    }

    public static void main(String[] args) throws Exception {
        Discord discord = new Discord();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("close")) discord.close();
        }
    }

    /** Sends a close frame to each connected client and closes its connection. */
    public void close() throws IOException {
        for (SocketChannel client : clients) {
            write(client, 2, "{\"code\":1000,\"message\":\"Discord closed\"}");
            client.close();
            clients.remove(client);
        }
        System.out.println("closed every client");
    }

    private void serve(SocketChannel client) {
        try {
            while (true) {
                ByteBuffer header = fill(client, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN));
                int op = header.getInt(0);
                JsonObject json = JsonParser.parseString(new String(fill(client, ByteBuffer.allocate(header.getInt(4))).array(), UTF_8)).getAsJsonObject();
                if (op == 0) {
                    // The READY data here holds only v, and any client_id is accepted. The Discord
                    // client's READY also carries its config and the user, and it rejects an
                    // unknown client id.
                    write(client, 1, "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1}}");
                } else if (op == 3) {
                    write(client, 4, json.toString());
                } else if (op == 1 && json.get("cmd").getAsString().equals("SET_ACTIVITY")) {
                    JsonObject activity = json.remove("args").getAsJsonObject().getAsJsonObject("activity");
                    System.out.println("activity: " + activity);
                    activities.add(activity);
                    json.add("data", activity);
                    write(client, 1, json.toString());
                }
            }
        } catch (IOException | RuntimeException e) {
            clients.remove(client);
        }
    }

    private static ByteBuffer fill(SocketChannel client, ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            if (client.read(buffer) < 0) throw new EOFException();
        }
        return buffer;
    }

    private static synchronized void write(SocketChannel client, int op, String json) throws IOException {
        byte[] body = json.getBytes(UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(op).putInt(body.length).put(body).flip();
        while (frame.hasRemaining()) client.write(frame);
    }
}
