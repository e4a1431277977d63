// Stand-in for perfsuite's tracker provider (not served here): a factory and the mode it tracks in.
package provider

import factory.ValueFactory

class ModeProvider(val factory: ValueFactory, val mode: Int)
