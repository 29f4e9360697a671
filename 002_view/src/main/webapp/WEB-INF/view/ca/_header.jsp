<p>Certification authority</p>
