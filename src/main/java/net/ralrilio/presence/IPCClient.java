/*
 * Connects to a running Discord client over a Unix domain socket and exchanges length-prefixed
 * JSON frames with it. connect tries discord-ipc-0 to discord-ipc-9 in turn, sends a handshake on
 * each, and keeps the first socket that answers with a READY dispatch. It then starts a daemon
 * thread in listen, which reads every later frame. sendRichPresence writes from the caller's
 * thread while listen may write echoes, so write is synchronized to keep frames whole. status is
 * volatile because both threads set it.
 */
package net.ralrilio.presence;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.ralrilio.presence.entities.Callback;
import net.ralrilio.presence.entities.DiscordBuild;
import net.ralrilio.presence.entities.RichPresence;
import net.ralrilio.presence.entities.pipe.PipeStatus;
import net.ralrilio.presence.exceptions.NoDiscordClientException;

/**
 * Talks to the Discord client over its local socket discord-ipc-N. Each frame is its opcode and
 * length as little-endian ints, then that many bytes of JSON.
 */
public class IPCClient {

    public enum Event { ERROR }

    private record Frame(int op, JsonObject json) {
    }

    private final long clientId;
    /**
     * Run on the reader thread, in the order they were added, for each frame whose evt is ERROR.
     */
    private final List<Callback> errorCallbacks = new ArrayList<>();
    /**
     * Moves from UNINITIALIZED to CONNECTING to CONNECTED. It then becomes CLOSED on an opcode 2
     * frame, or DISCONNECTED when the reader's read or write fails. A connect that finds nothing
     * also ends in DISCONNECTED.
     */
    private volatile PipeStatus status = PipeStatus.UNINITIALIZED;
    private IPCListener listener;
    private SocketChannel pipe;

    public IPCClient(long clientId) {
        this.clientId = clientId;
    }

    public void connect(DiscordBuild... builds) throws NoDiscordClientException {
        status = PipeStatus.CONNECTING;
        String dir = Stream.of("XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP").map(System::getenv).filter(Objects::nonNull).findFirst().orElse("/tmp");
        for (int i = 0; i < 10; i++) {
            try {
                pipe = SocketChannel.open(UnixDomainSocketAddress.of(Path.of(dir, "discord-ipc-" + i)));
                // Opcode 0 is the handshake, and the id goes in as a JSON string: 42 gives
                // "client_id":"42".
                write(0, "{\"v\":1,\"client_id\":\"" + clientId + "\"}");
                // A socket that answers with anything other than a READY dispatch is closed and
                // the next index is tried. A read or parse failure also skips to the next index.
                JsonObject ready = read().json();
                if (is(ready, "cmd", "DISPATCH") && is(ready, "evt", "READY")) {
                    status = PipeStatus.CONNECTED;
                    Thread reader = new Thread(this::listen, "discord-ipc");
                    reader.setDaemon(true);
                    reader.start();
                    return;
                }
                pipe.close();
            } catch (IOException | RuntimeException ignored) {
                // no socket here, or not one that answers as Discord
            }
        }
        status = PipeStatus.DISCONNECTED;
        throw new NoDiscordClientException();
    }

    public PipeStatus getStatus() {
        return status;
    }

    public void setListener(IPCListener listener) {
        this.listener = listener;
    }

    public void subscribe(Event event, Callback callback) {
        errorCallbacks.add(callback);
    }

    /**
     * Writes opcode 1 with a fresh random nonce on each call. Before any connect, pipe is null and
     * this throws NullPointerException. IO failures come back unchecked and leave status
     * unchanged.
     */
    public void sendRichPresence(RichPresence presence) {
        JsonObject args = new JsonObject();
        args.addProperty("pid", ProcessHandle.current().pid());
        args.add("activity", presence.toJson());
        JsonObject json = new JsonObject();
        json.addProperty("cmd", "SET_ACTIVITY");
        json.add("args", args);
        json.addProperty("nonce", UUID.randomUUID().toString());
        try {
            write(1, json.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void listen() {
        try {
            while (true) {
                Frame frame = read();
                // Opcode 2 ends the loop and hands the close frame's JSON to the listener. Any
                // exception, including one thrown by a callback or a parse error, instead sets
                // DISCONNECTED and goes to onDisconnect.
                if (frame.op() == 2) {
                    status = PipeStatus.CLOSED;
                    pipe.close();
                    if (listener != null) listener.onClose(this, frame.json());
                    return;
                }
                if (frame.op() == 3) write(4, frame.json().toString());
                if (is(frame.json(), "evt", "ERROR")) errorCallbacks.forEach(callback -> callback.success().accept(frame.json()));
            }
        } catch (IOException | RuntimeException e) {
            status = PipeStatus.DISCONNECTED;
            if (listener != null) listener.onDisconnect(this, e);
        }
    }

    /**
     * Matches only a string primitive equal to value; a missing key or a number never matches.
     */
    private static boolean is(JsonObject json, String key, String value) {
        return new JsonPrimitive(value).equals(json.get(key));
    }

    private Frame read() throws IOException {
        // The second header int sizes the body: bytes 01 00 00 00 1A 00 00 00 give opcode 1 and a
        // 26-byte body.
        ByteBuffer header = fill(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN));
        ByteBuffer body = fill(ByteBuffer.allocate(header.getInt(4)));
        return new Frame(header.getInt(0), JsonParser.parseString(new String(body.array(), UTF_8)).getAsJsonObject());
    }

    private ByteBuffer fill(ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            if (pipe.read(buffer) < 0) throw new EOFException();
        }
        return buffer;
    }

    private synchronized void write(int op, String json) throws IOException {
        byte[] body = json.getBytes(UTF_8);
        // Opcode 1 with a 10-byte body gives 18 bytes; flip readies the buffer to be written out
        // from its start.
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(op).putInt(body.length).put(body).flip();
        while (frame.hasRemaining()) pipe.write(frame);
    }
}
