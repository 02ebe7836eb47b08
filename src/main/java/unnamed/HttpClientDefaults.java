/*
 * Gives OkHttp clients a host lookup that reads the shared DNS cache first and otherwise uses the
 * system resolver. buildOkHttpClient installs lookup as the client's Dns. On a miss, lookup also
 * starts a background resolver request, so only later lookups can use what that request fetches.
 * Each call gets a fresh timing listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.cache.DnsCache;
import com.alibaba.pdns.model.CacheRecord;
import com.alibaba.pdns.model.IpRecord;
import com.dornetra.base.http.TimingEventListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client for a server: each call is timed by its own TimingEventListener, and
 * host names are answered from the DNS cache, falling back to the system resolver on a miss (which
 * also fills the cache for the next call).
 */
public final class HttpClientDefaults {
    /**
     * A single cache is shared by every client built here, because lookup is static.
     */
    private static final DnsCache DNS_CACHE = new DnsCache();

    private HttpClientDefaults() {
    }

    public static OkHttpClient buildOkHttpClient(RequestConfig config) {
        // Connect waits at most 15 seconds and each read at most 30. The factory is invoked once
        // per call, so calls share no timing state.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .eventListenerFactory(TimingEventListener::new)
                .dns(HttpClientDefaults::lookup)
                .build();
    }

    @NonNull
    static List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        CacheRecord record = DNS_CACHE.getCached(DNSResolver.sdkStartUpISP, "", host, true);
        // A record is used only when it holds at least one address; a null record, null list or
        // empty list all fall through to the system resolver.
        if (record != null && record.ipRecords != null && !record.ipRecords.isEmpty()) {
            List<InetAddress> addresses = new ArrayList<>();
            for (IpRecord ip : record.ipRecords) {
                // getByName on an address literal parses it without a network lookup. An entry
                // that is not a literal would be resolved by the system, and an
                // UnknownHostException from any entry fails the whole lookup.
                addresses.add(InetAddress.getByName(ip.ip));
            }
            return addresses;
        }
        // The request runs in the background and does not delay this call, whose answer always
        // comes from Dns.SYSTEM.
        DNSResolver.getInstance().getPDnsDataAsync("", host, 2);
        return Dns.SYSTEM.lookup(host);
    }
}
