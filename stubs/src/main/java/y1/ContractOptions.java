// Stand-in for the activity-result contract's synchronous result (R8 name y1.ContractOptions), the return type
// of the tree's j.IntentContract.createOptions; it calls none of its members.
package y1;

public class ContractOptions {
}
