/*
 * Holds XML resource ids; only remote_config_defaults is set in the static block, so readers fetch
 * it at run time.
 */
package app.inject;

public final class XmlRes {
	public static final int ad_services_config = 2132148224;

	public static final int com_android_billingclient_phenotype = 2132148225;

	public static final int image_share_filepaths = 2132148226;

	public static final int network_security_config = 2132148228;

	public static final int remote_config_defaults;

	static {
		remote_config_defaults = 2132148229;
	}

	private XmlRes() {

	}
}
