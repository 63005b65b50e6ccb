// Stand-in for the IDE's oracle.ide.model.Element: not the IDE, only what this addin calls.
package oracle.ide.model;

public interface Element {
}
