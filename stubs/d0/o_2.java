/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package d0;

import java.util.ArrayList;
import java.util.List;

/** Request configuration: the devices that get test ads. */
public final class o_2 {
    public final List<String> testDeviceIds;

    o_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static final class a_2 {
        private final List<String> testDeviceIds = new ArrayList<>();

        public a_2 b(List<String> ids) {
            testDeviceIds.clear();
            testDeviceIds.addAll(ids);
            return this;
        }

        public o_2 a() {
            return new o_2(new ArrayList<>(testDeviceIds));
        }
    }
}
