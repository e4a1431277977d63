package app.inject;

public final class FlowCollectContinuation extends o8.c_2 {
	public Object result;
	public final StateCollector outer;
	public int label;

	public FlowCollectContinuation(StateCollector stateCollector, m8.g_2 continuation) {
		super(continuation);
		this.outer = stateCollector;
	}

	@Override
	public final Object m(Object obj) {
		this.result = obj;
		// Setting the sign bit marks the resumed call so emit can tell it apart from a fresh call.
		this.label |= Integer.MIN_VALUE;
		// Passes null with this continuation so emit resumes from the saved label.
		return this.outer.emit(null, this);
	}
}
