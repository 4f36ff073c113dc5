/**
 * STAND-IN for the maker's licence check, which cannot be had here. It always refuses, so the
 * program runs in demo mode. There is no key.
 */
public class product {
	public boolean check(String keyfile) {
		return false;
	}

	public String who() {
		return "";
	}
}
