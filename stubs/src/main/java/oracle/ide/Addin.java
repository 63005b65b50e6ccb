// Stand-in for the IDE's oracle.ide.Addin: not the IDE, only what this addin calls.
package oracle.ide;

public interface Addin {

	void initialize();
}
