/*
 * Mutable record for one list row, holding title, time, content and a number string. The adapters
 * display only the title, while the activities fill the other fields and pass them to detail
 * screens. The fields are package-private, so code in this package can bypass the setters.
 */
package com.alrivia.ls.rst.guide;

public final class WorkItem {

    String title;
    String time;
    String content;
    String number;
    
    public final String getNumber() {
		return number;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
    

}
