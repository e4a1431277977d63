// Stand-in for perfsuite's default tracker settings (not served here).
package defaults

object DefaultValue
