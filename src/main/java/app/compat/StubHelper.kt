/*
 * Both public functions pass their argument to a private function that always throws
 * UnsupportedOperationException, so every call fails.
 */
package app.compat

fun invokePrimaryStub(value: Any?) {
	StubPrimary(value)
}

fun invokeSecondaryStub(value: Any?) {
	StubSecondary(value)
}

private fun StubPrimary(value: Any?) {
	throw UnsupportedOperationException("This function can only be used privately")
}

private fun StubSecondary(value: Any?) {
	throw UnsupportedOperationException("This function can only be used privately")
}
