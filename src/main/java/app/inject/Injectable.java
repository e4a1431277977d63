/*
 * Empty class whose public no-argument constructor is marked for injection.
 */
package app.inject;

import javax.inject.Inject;

public final class Injectable {
	@Inject
	public Injectable() {
	}
}
