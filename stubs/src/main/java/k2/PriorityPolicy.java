// Stand-in for the policy type (R8 package k2) named by the tree's j2.ItemListener callbacks; they call none of
// its members.
package k2;

public class PriorityPolicy {
}
