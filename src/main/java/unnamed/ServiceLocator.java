/*
 * Lets another module register a wallet provider that this module then looks up, with no
 * compile-time link between the two.
 */
package unnamed;

/** The services of modules this one does not depend on (the wallet), which those modules register. */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    /**
     * volatile, so a provider set on one thread is seen at once by readers on any other; a later
     * set replaces the earlier one.
     */
    private volatile WalletProvider walletProvider;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** The wallet module's provider; null while no wallet module is built in. */
    public WalletProvider getWalletProvider() {
        return walletProvider;
    }

    /**
     * Passing null removes the provider again.
     */
    public void setWalletProvider(WalletProvider provider) {
        walletProvider = provider;
    }

    public interface WalletProvider {
        /** Goes on with a red envelope to chatId (type 1 one-to-one) once the pay password is known to be set or not. */
        void handlePayPassword(int type, boolean hasPayPassword, String chatId, String extra);
    }
}
