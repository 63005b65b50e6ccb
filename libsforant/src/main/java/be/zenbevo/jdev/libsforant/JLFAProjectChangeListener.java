/*
 * Base for project property listeners that regenerate the output file. It scans a change event's
 * details and calls OutputFileMerger.mergeOutputFile when any detail's property name is accepted
 * by the subclass's isPropertyChangeRelevant.
 */
package be.zenbevo.jdev.libsforant;

import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeEvent;
import oracle.ide.model.ProjectChangeListener;
import oracle.javatools.data.ChangeInfo;

public abstract class JLFAProjectChangeListener extends ProjectChangeListener {
	
	
	@SuppressWarnings("unchecked")
	public void projectPropertiesChanged(ProjectChangeEvent pProjectChangeEvent) {
		super.projectPropertiesChanged(pProjectChangeEvent);
		
		 Project vProject = pProjectChangeEvent.getProject();
		 
		 ChangeInfo[] vChangeDetails = pProjectChangeEvent.getChangeDetails();
		 
		 // Several matching details in one event still produce a single merge, because the scan
		 // stops at the first match.
		 boolean vIsChangeRelevant = this.isChangeRelevant(vChangeDetails);
		 if (vIsChangeRelevant) {
			 OutputFileMerger.mergeOutputFile(vProject);
		 }
		
	}
	
	
	/**
	 * A null detail array, and details without a property name, count as irrelevant, so subclasses
	 * never receive a null name.
	 */
	protected boolean isChangeRelevant(ChangeInfo[] pChangeDetails) {
		boolean vIsChangeRelevant = false;
		
		if (pChangeDetails == null) {
			// do nothing
		} else {
			for (int i = 0; i < pChangeDetails.length; i++) {
				ChangeInfo vChangeInfo = pChangeDetails[i];
				
				String vPropertyName = vChangeInfo.getPropertyName();
				
				if (vPropertyName != null && isPropertyChangeRelevant(vPropertyName)) {
					vIsChangeRelevant = true;
					break;
				}
			}
		}
		
		return vIsChangeRelevant;
	}
	
	
	public abstract boolean isPropertyChangeRelevant(String pPropertyName);
	
	
}
