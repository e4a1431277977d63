package app.inject;

import R9.X_2;

// Collects the upstream flow into a StateCollector that forwards to the given collector
public final class FlowCollectorAdapter implements R9.h_2 {
	public final X_2 upstream;
	public final NetworkMonitor mapper;

	public FlowCollectorAdapter(X_2 upstream, NetworkMonitor mapper) {
		this.upstream = upstream;
		this.mapper = mapper;
	}

	@Override
	public final Object b(R9.i_2 delegate, m8.g_2 continuation) {
		// A new StateCollector is made for each collection, so collectors never share mapper
		// state.
		StateCollector stateCollector = new StateCollector(delegate, mapper);
		// Suspension is reported only when the upstream suspended; else the collection is over.
		Object result = upstream.b(stateCollector, continuation);
		return result == n8.a_2.COROUTINE_SUSPENDED ? result : i8.t_2.a;
	}
}
