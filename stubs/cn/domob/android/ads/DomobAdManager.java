// Plain stand-in for the Domob ad SDK (no registry serves it): only the members TrouserTrouble
// calls. It fetches and shows no ads.
package cn.domob.android.ads;

public class DomobAdManager {

	public static void setPublisherId(String publisherId) {
	}

	public static void setIsTestMode(boolean testMode) {
	}
}
