/*
 * Interface with a nested singleton NoProvider whose provide() returns null, exposed as EMPTY.
 */
package provider;

public interface Provider {
    final class NoProvider{

        public static final NoProvider INSTANCE = new NoProvider();

        public final Provider provide() {
            return null;
        }
    }

    Provider.NoProvider EMPTY = Provider.NoProvider.INSTANCE;
}
