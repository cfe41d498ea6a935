package com.ixtedor.common.security;

/**
 * Esta excecao indica que o usuario logado nao possui permissao suficiente
 * para a tarefa solicitada.
 */
public class InsufficientPermissionException extends Exception {
   /**
    *
    * @param message String
    */
   public InsufficientPermissionException(String message) {
      super(message);
   }
}
