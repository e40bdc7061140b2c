/*
 * A chat between the current user and exactly one other user.
 */
package com.alrobex.connect.api.chat;

import com.alrobex.connect.api.user.User;

public interface DirectChat extends Chat {

    User getOtherUser();

}
