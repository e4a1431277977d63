package config

import java.util.concurrent.Executor

/** Where a BindingAdapter computes the difference between its old and new list. */
class AdapterConfig(val diffExecutor: Executor)
