/*
 * Gives this package access to the inherited lookup of error messages by code.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import com.cyvolio.downloadprovider.member.error.ErrorMessages;

final class NewUserTaskBase extends ErrorMessages {
}
