/*
 * Converts a ConfigAdIdModel into an AdIdConfig. Loading the class also runs a static block that
 * builds one Helper through its public int constructor.
 */
package app.adconfig2;

import com.elnetra.base.config.remote.model.formatadid.ConfigAdIdModel;

import adconfig.AdIdConfig;

public final class AdIdConfigMapper {

    static {
        new Helper(0);
    }

    public static final class Helper {
        public Helper(int i) {
            this();
        }

        private Helper() {
        }
    }

    public static AdIdConfig toAdConfig(ConfigAdIdModel configAdIdModel) {
       // Passes getV1, getV2 and getV3 in that order, plus a fixed 15 as the fourth argument.
       AdIdConfig adIdConfig = new AdIdConfig(
              configAdIdModel.getV1(),
               configAdIdModel.getV2(),
               configAdIdModel.getV3(),
               15);
        return adIdConfig;
    }
}
