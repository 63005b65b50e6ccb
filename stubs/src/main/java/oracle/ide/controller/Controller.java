// Stand-in for the IDE's oracle.ide.controller.Controller: not the IDE, only what this addin calls.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller {

	boolean handleEvent(IdeAction pIdeAction, Context pContext);

	boolean update(IdeAction pIdeAction, Context pContext);
}
