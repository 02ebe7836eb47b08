/*
 * Measures how long each phase of an OkHttp call takes, and reports calls that are slow. OkHttp
 * drives the callbacks. Each start callback appends a timestamped entry to the matching phase
 * recorder inside one RequestLog, and the paired end callback completes the newest entry with its
 * duration and details. When the call ends or fails, the whole log is rendered as JSON-like text
 * and passed to Logger.e, but only if the call took longer than two seconds. All state lives in
 * this instance, so entries from any calls that share a listener are mixed into one log.
 */
package com.dornetra.base.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornetra.imsdk.netty.core.util.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {

    /**
     * Threshold in milliseconds, compared with the duration of the whole call. The comparison is
     * strict, so a call of exactly 2000 ms is not logged.
     */
    private final int MAX_TIME_OUT_DURATION = 2000;

    /**
     * Holds every phase recorder for this listener. The callbacks write to it, and printLog reads
     * it only to render it.
     */
    private final RequestLog requestLog = new RequestLog();

    public TimingEventListener(Call call) {
    }

    /**
     * Looks up the ZTID request header and matches its name in any letter case, so ztid or Ztid
     * also match. The value found becomes the trace id of the request-headers phase.
     */
    private String getRequestHeaderTraceId(Request request) {

        Headers headers = request.headers();

        for (String headerName : headers.names()) {
            if ("ZTID".equalsIgnoreCase(headerName)) {
                return headers.get(headerName);
            }
        }

        // With no such header, the trace id is an empty string rather than null.
        return "";

    }

    // Only calls slower than MAX_TIME_OUT_DURATION ms are logged
    private void printLog(Call call, IOException exception) {

        // during is whole milliseconds, truncated from nanoseconds. For example, 2,500,000,000 ns
        // gives 2500 and is logged, while 2,000,900,000 ns gives 2000 and is not.
        if (requestLog.callInfo.during > MAX_TIME_OUT_DURATION) {
            Logger.e(this.requestLog.toString());
            return;
        }

    }

    /**
     * callEnd and callFailed both close the call timing before printLog runs, because printLog
     * reads the duration that end computes. callStart must have run first so that start and
     * requestUrl are set.
     */
    @Override
    public void callEnd(@NonNull Call call) {
        requestLog.callInfo.end(null);
        printLog(call, null);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {

        // The exception text is kept and the status is set to failed, so a slow failed call is
        // logged with its cause.
        requestLog.callInfo.end(ioe);

        printLog(call, ioe);

    }

    @Override
    public void callStart(@NonNull Call call) {
        requestLog.callInfo.start(call);
    }

    /**
     * connectEnd and connectFailed both complete the newest connect entry. The failure path passes
     * its exception, so that entry is marked failed, and a null protocol is stored as empty text.
     */
    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, Protocol protocol) {
        requestLog.connect.end(inetSocketAddress, proxy, protocol, null);
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        requestLog.connect.end(inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        requestLog.connect.start();
    }

    /**
     * The resolved addresses are stored as list text next to the domain name.
     */
    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        requestLog.dns.end(domainName, inetAddressList);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        requestLog.dns.start();
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        requestLog.proxySelect.end(url, proxies);
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        requestLog.proxySelect.start();
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        requestLog.requestBody.end(byteCount);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        requestLog.requestBody.start();
    }

    /**
     * The trace id is read from the request as it was sent, at the moment its headers finish.
     */
    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        requestLog.requestHeaders.end(getRequestHeaderTraceId(request));
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        requestLog.requestHeaders.start();
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        requestLog.responseBody.end(byteCount);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        requestLog.responseBody.start();
    }

    /**
     * Only the timing is recorded; nothing from the response is kept.
     */
    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        requestLog.responseHeaders.end();
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        requestLog.responseHeaders.start();
    }

    /**
     * handshake may be null, and it is then stored as an empty string.
     */
    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        requestLog.secureConnect.end(handshake);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        requestLog.secureConnect.start();
    }


    /**
     * Gathers one recorder per phase. Its toString nests each recorder's own output under a key
     * named after that phase, in the order the phases run.
     */
    public static class RequestLog {

        private final CallInfo callInfo = new CallInfo();
        private final ProxySelect proxySelect = new ProxySelect();
        private final Dns dns = new Dns();
        private final Connect connect = new Connect();
        private final SecureConnect secureConnect = new SecureConnect();
        private final RequestHeaders requestHeaders = new RequestHeaders();
        private final RequestBody requestBody = new RequestBody();
        private final ResponseHeaders responseHeaders = new ResponseHeaders();
        private final ResponseBody responseBody = new ResponseBody();

        private RequestLog() {}

        @NonNull
        @Override
        public String toString() {

            // A recorder with no entries still appears, as an object with an empty timings array.
            return "{" +
                    "\"callInfo\":" + callInfo +
                    ",\"proxySelect\":" + proxySelect +
                    ",\"dns\":" + dns +
                    ",\"connect\":" + connect +
                    ",\"secureConnect\":" + secureConnect +
                    ",\"requestHeaders\":" + requestHeaders +
                    ",\"requestBody\":" + requestBody +
                    ",\"responseHeaders\":" + responseHeaders +
                    ",\"responseBody\":" + responseBody +
                    '}';

        }

    }

    /**
     * Timing for the call as a whole: a single start and end pair rather than a list of entries.
     */
    public static class CallInfo {

        /**
         * start and end are System.nanoTime readings, which only mean something as a difference.
         * during is that difference in whole milliseconds.
         */
        private long start, end, during;
        private long duringNano;
        private String requestUrl;
        private String status;
        private String exception;

        private CallInfo() {}

        /**
         * The duration is measured from the stored start. If start was never called, start stays 0
         * and duringNano becomes the raw nanoTime reading.
         */
        public void end(IOException ioException) {
            end = System.nanoTime();
            duringNano = end - start;
            during = TimeUnit.NANOSECONDS.toMillis(duringNano);
            // A null exception marks success and leaves the exception text empty.
            status = ioException == null ? "successful" : "failed";
            exception = ioException == null ? "" : ioException.toString();
        }

        public void start(Call call) {
            this.start = System.nanoTime();
            // Records the full request URL as text when the call starts.
            this.requestUrl = call.request().url().toString();
        }

        @NonNull
        @Override
        public String toString() {
            // Every value, numbers included, is written between quotes.
            return "{" +
                    "\"start\":" + "\"" + start + "\"" +
                    ",\"end\":" + "\"" + end + "\"" +
                    ",\"during\":" + "\"" + during + "\"" +
                    ",\"duringNano\":" + "\"" + duringNano + "\"" +
                    ",\"requestUrl\":" + "\"" + requestUrl + "\"" +
                    ",\"status\":" + "\"" + status + "\"" +
                    ",\"exception\":" + "\"" + exception + "\"" +
                    '}';
        }

    }

    /**
     * Recorder for proxy selection. Like the other phase recorders, it keeps a list because a
     * phase can start more than once within one call.
     */
    public static class ProxySelect {

        private final List<TimingEntry> timings = new ArrayList<>();

        private ProxySelect() {}

        /**
         * Appends a new entry stamped with the current nanoTime. Its other fields keep their
         * defaults until end fills them.
         */
        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }


        public void end(HttpUrl url, List<Proxy> proxies) {
            // Completes the most recently started entry, so starts and ends must pair in order. An
            // end with no earlier start meets an empty list, and get(-1) throws
            // IndexOutOfBoundsException.
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            // Null arguments are stored as empty strings.
            timing.url = url == null ? "" : url.toString();
            timing.proxies = proxies != null ? proxies.toString() : "";
        }

        @NonNull
        @Override
        public String toString() {

            // Builds an object with one timings array that holds each entry's toString, in start
            // order.
            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        /**
         * One proxy-selection attempt: its timing, plus the URL and the chosen proxy list as text.
         */
        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private String url;
            private String proxies;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"url\":" + "\"" + url + "\"" +
                        ",\"proxies\":" + "\"" + proxies + "\"" +
                        '}';

            }

        }

    }

    /**
     * Recorder for DNS lookups, with one entry per dnsStart.
     */
    public static class Dns {

        private final List<TimingEntry> timings = new ArrayList<>();

        private Dns() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }


        public void end(String domainName, List<InetAddress> inetAddressList) {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            timing.domainName = domainName;
            // A null address list is stored as an empty string, while domainName is stored exactly
            // as given.
            timing.inetAddressList = inetAddressList == null ? "" : inetAddressList.toString();
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        /**
         * One lookup, with the resolved addresses kept as a single text value rather than as a
         * list.
         */
        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private String domainName;
            private String inetAddressList;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"domainName\":" + "\"" + domainName + "\"" +
                        ",\"inetAddressList\":" + "\"" + inetAddressList + "\"" +
                        '}';

            }

        }

    }

    /**
     * Recorder for socket connection attempts. A failed attempt followed by another one gives two
     * entries, the first with status failed.
     */
    public static class Connect {

        private final List<TimingEntry> timings = new ArrayList<>();

        private Connect() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }


        /**
         * Called from both connectEnd and connectFailed. Only ioException sets the status, so a
         * null exception means successful whichever callback made the call.
         */
        public void end(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioException) {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            timing.inetSocketAddress = inetSocketAddress == null ? "" : inetSocketAddress.toString();
            timing.proxy = proxy == null ? "" : proxy.toString();
            timing.protocol = protocol == null ? "" : protocol.toString();
            timing.status = ioException == null ? "successful" : "failed";
            timing.exception = ioException == null ? "" : ioException.toString();
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        /**
         * One connection attempt with its address, proxy, protocol and outcome, all kept as text.
         */
        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private String inetSocketAddress;
            private String proxy;
            private String protocol;
            private String status;
            private String exception;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"inetSocketAddress\":" + "\"" + inetSocketAddress + "\"" +
                        ",\"proxy\":" + "\"" + proxy + "\"" +
                        ",\"protocol\":" + "\"" + protocol + "\"" +
                        ",\"status\":" + "\"" + status + "\"" +
                        ",\"exception\":" + "\"" + exception + "\"" +
                        '}';

            }

        }

    }


    /**
     * Recorder for the TLS handshake phase, which OkHttp reports only for secure connections.
     */
    public static class SecureConnect {

        private final List<TimingEntry> timings = new ArrayList<>();

        private SecureConnect() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }


        /**
         * Completes the newest handshake entry. A handshake entry only exists after
         * secureConnectStart has been called.
         */
        public void end(Handshake handshake) {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            timing.handshake = handshake == null ? "" : handshake.toString();
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        /**
         * Holds the handshake's text form, or an empty string when no handshake was given.
         */
        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private String handshake;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"handshake\":" + "\"" + handshake + "\"" +
                        '}';

            }

        }

    }

    /**
     * Recorder for writing the request headers, which also carries the trace id found in them.
     */
    public static class RequestHeaders {

        private final List<TimingEntry> timings = new ArrayList<>();

        private RequestHeaders() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }

        /**
         * The argument is the value from getRequestHeaderTraceId, stored under traceId. It is an
         * empty string when the header is absent.
         */
        public void end(String transmitId) {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            timing.traceId = transmitId;
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        /**
         * Timing for one write of the headers, together with that write's trace id.
         */
        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private String traceId;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"traceId\":" + "\"" + traceId + "\"" +
                        '}';

            }

        }

    }

    /**
     * Recorder for writing the request body, with the byte count OkHttp reports when the body has
     * been written.
     */
    public static class RequestBody {

        private final List<TimingEntry> timings = new ArrayList<>();

        private RequestBody() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }

        public void end(long byteCount) {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            // byteCount is stored as given, with no check.
            timing.byteCount = byteCount;
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private long byteCount;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"byteCount\":" + "\"" + byteCount + "\"" +
                        '}';

            }

        }

    }

    /**
     * Recorder for reading the response headers. Its entries carry timing only.
     */
    public static class ResponseHeaders {

        private final List<TimingEntry> timings = new ArrayList<>();

        private ResponseHeaders() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }


        /**
         * Takes no arguments, because responseHeadersEnd passes nothing from the response.
         */
        public void end() {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        /**
         * Timing fields only, so its toString has four keys.
         */
        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        '}';

            }

        }

    }


    /**
     * Recorder for reading the response body.
     */
    public static class ResponseBody {

        private final List<TimingEntry> timings = new ArrayList<>();

        private ResponseBody() {}

        public void start() {
            TimingEntry timing = new TimingEntry();
            timing.start = System.nanoTime();
            timings.add(timing);
        }


        public void end(long byteCount) {
            TimingEntry timing = timings.get(timings.size() - 1);
            timing.end = System.nanoTime();
            timing.duringNano = timing.end - timing.start;
            timing.during = TimeUnit.NANOSECONDS.toMillis(timing.duringNano);
            // byteCount is the total that OkHttp reports once the body has been read.
            timing.byteCount = byteCount;
        }

        @NonNull
        @Override
        public String toString() {

            StringBuilder jsonChild = new StringBuilder();
            jsonChild.append("{");
            jsonChild.append("\"timings\":[");

            for (int i = 0; i < timings.size(); i++) {
                jsonChild.append(timings.get(i));
                jsonChild.append(",");
            }

            jsonChild.append("]}");

            return jsonChild.toString();

        }

        public static class TimingEntry {

            private long start, end, during;
            private long duringNano;
            private long byteCount;

            private TimingEntry() {}

            @NonNull
            @Override
            public String toString() {

                // byteCount is written between quotes, like the timing fields.
                return "{" +
                        "\"start\":" + "\"" + start + "\"" +
                        ",\"end\":" + "\"" + end + "\"" +
                        ",\"during\":" + "\"" + during + "\"" +
                        ",\"duringNano\":" + "\"" + duringNano + "\"" +
                        ",\"byteCount\":" + "\"" + byteCount + "\"" +
                        '}';

            }

        }

    }

}
