/*
 * Holds MapObjectModel items in insertion order, with index access and lookup by id through a
 * linear scan.
 */
package net.calsatix.zenvono.pixnet.map.map2.model;

import java.util.ArrayList;

public class MapObjectContainer {
	
	private ArrayList<MapObjectModel> container = new ArrayList<MapObjectModel>();

	public void addObject(MapObjectModel obj){
		container.add(obj);
	}
	
	public void removeObject(MapObjectModel obj){
		container.remove(obj);		
	}
	
	public MapObjectModel getObject(int index){
		return container.get(index);		
	}
	
	/**
	 * Returns the first match or null, so duplicate ids shadow later entries.
	 */
	public MapObjectModel getObjectById(int id){
		MapObjectModel mod = null;
		for(MapObjectModel item : container){
			if(item.getId() == id){
				mod = item;
				break;
			}
		}
		return mod;
	}

	public int size() {
		return container.size();
	}
}
