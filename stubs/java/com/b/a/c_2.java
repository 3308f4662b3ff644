package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.e.a.d;
import com.b.a.e.c;
import com.b.a.e.e;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the obfuscated library's HTTP client, written from its callers: requests and
 * downloads over java.net.HttpURLConnection on a shared background executor, every callback
 * delivered on the main thread.
 */
public class c_2 {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "c_2-http");
        t.setDaemon(true);
        return t;
    });

    private static final Pattern FILENAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)");

    /** How long GET responses may be cached. The stand-in caches nothing, so this is ignored. */
    public c_2 b(long expiry) {
        return this;
    }

    /** Sends the request; the callback gets the UTF-8 body for a 2xx status, else a failure. */
    @SuppressWarnings("unchecked")
    public <T> c a(com.b.a.e.b.c_2.a_2 method, String url, d<T> callback) {
        POOL.execute(() -> {
            post(callback::onStart);
            try {
                HttpURLConnection con = open(url);
                con.setRequestMethod(method.name());
                int status = con.getResponseCode();
                InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
                String body = in == null ? con.getResponseMessage() : read(in);
                if (status / 100 == 2) success(callback, (T) body);
                else fail(callback, new com.b.a.d.c("HTTP " + status), body);
            } catch (IOException ex) {
                fail(callback, new com.b.a.d.c(ex), ex.getMessage());
            }
        });
        return new c();
    }

    /**
     * Downloads url into the file target (making its folders). autoResume: bytes already in target
     * are kept and the rest asked for with Range, appended if the server answers 206 (otherwise
     * the file is written anew). autoRename: a Content-Disposition filename renames the finished
     * file within its folder. onLoading comes at most every 100 ms and once at the end.
     */
    public c a(String url, String target, boolean autoResume, boolean autoRename, d<File> callback) {
        POOL.execute(() -> {
            post(callback::onStart);
            File file = new File(target);
            try {
                File dir = file.getAbsoluteFile().getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
                long have = autoResume && file.isFile() ? file.length() : 0;
                HttpURLConnection con = open(url);
                if (have > 0) con.setRequestProperty("Range", "bytes=" + have + "-");
                int status = con.getResponseCode();
                if (status / 100 != 2) {
                    InputStream err = con.getErrorStream();
                    fail(callback, new com.b.a.d.c("HTTP " + status),
                            err == null ? con.getResponseMessage() : read(err));
                    return;
                }
                boolean append = have > 0 && status == 206;
                long length = con.getContentLengthLong();
                long current = append ? have : 0;
                long total = length < 0 ? -1 : current + length;
                long last = 0;
                try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        current += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= 100) {
                            last = now;
                            loading(callback, total, current);
                        }
                    }
                }
                loading(callback, total, current);
                File done = file;
                Matcher m = FILENAME.matcher(String.valueOf(con.getHeaderField("Content-Disposition")));
                if (autoRename && m.find()) {
                    File renamed = new File(file.getAbsoluteFile().getParentFile(), new File(m.group(1).trim()).getName());
                    if (renamed.getName().length() > 0 && file.renameTo(renamed)) done = renamed;
                }
                success(callback, done);
            } catch (IOException ex) {
                fail(callback, new com.b.a.d.c(ex), ex.getMessage());
            }
        });
        return new c();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(15_000);
        con.setReadTimeout(30_000);
        return con;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            s.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void loading(d<?> callback, long total, long current) {
        post(() -> callback.onLoading(total, current, false));
    }

    private static <T> void success(d<T> callback, T result) {
        post(() -> callback.onSuccess(new e<>(result)));
    }

    private static void fail(d<?> callback, com.b.a.d.c error, String msg) {
        post(() -> callback.onFailure(error, msg));
    }
}
