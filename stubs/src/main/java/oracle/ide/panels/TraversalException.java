// Stand-in for the IDE's oracle.ide.panels.TraversalException: not the IDE, only what this addin
// calls.
package oracle.ide.panels;

public class TraversalException extends Exception {
}
