// Stand-in for the AdWhirl SDK, which no registry serves: only the interface MainActivity implements.
package com.adwhirl;

public class AdWhirlLayout {
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}
}
